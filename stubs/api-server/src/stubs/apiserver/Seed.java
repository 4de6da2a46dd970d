/*
 * Stand-in for the app's API server, written for tests and local runs; not the real server.
 * This file: the shape of seed.json, read with Gson. Offers and products read from it are the
 * server's live catalogue, so vendor edits and orders change them while it runs.
 */
package stubs.apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Seed {
    Settings settings = new Settings();
    MainPage main_page = new MainPage();
    long base_state;
    List<Province> provinces = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Brand> brands = new ArrayList<>();
    List<Tag> tags = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Vendor> vendors = new ArrayList<>();
    List<UserSeed> users = new ArrayList<>();
    List<SliderGroup> sliders = new ArrayList<>();
    List<Shipping> shipping_types = new ArrayList<>();
    List<Specialty> specialties = new ArrayList<>();
    List<TicketType> ticket_types = new ArrayList<>();
    List<Named> ticket_statuses = new ArrayList<>();
    List<Group> user_groups = new ArrayList<>();
    List<BonusCode> bonus_codes = new ArrayList<>();
    Map<String, String> pages = new LinkedHashMap<>();

    static final class Settings {
        long api_version;
        long product_version;
        long category_version;
        String app_url_android = "";
        String app_url_ios = "";
        String web_view_path;
        int shipping_active;
        int min_order;
        int tax_percent;
        String payment_return_link = "";
        String sms_text = "";
        int sms_code_ttl_seconds = 300;
        int inquiry_limit = 3;
        List<String> doctor_only_tags = new ArrayList<>();
        String installment_tag = "";
    }

    static final class MainPage {
        String promo_cats = "";
        String vendors_tel = "";
        String vendors_page = "";
    }

    static final class Province {
        long code;
        String name;
    }

    static final class City {
        long code;
        String name;
        long state;
    }

    static final class Category {
        long id;
        long parent_id;
        int cat_value;
        String name;
        String preview_text = "";
        String image;
    }

    static final class Brand {
        int id;
        String name;
        String image;
    }

    static final class Tag {
        long id;
        String slug;
        String name;
        String description = "";
        String image;
    }

    static final class Product {
        long id;
        String name;
        long category_id;
        int brand_id;
        String barcode = "";
        String preview_text = "";
        String description = "";
        boolean active = true;
        float points;
        long points_count;
        long sold;
        String created_at;
        List<Integer> featured = new ArrayList<>();
        List<Integer> selective = new ArrayList<>();
        String image;
        List<String> images = new ArrayList<>();
        List<Long> tags = new ArrayList<>();
        List<Long> related = new ArrayList<>();
        Properties properties = new Properties();
        List<FileSeed> files = new ArrayList<>();
        FileSeed catalogue;
        List<Offer> offers = new ArrayList<>();
        long version = 1;
    }

    static final class Properties {
        String delivery_time = "";
        String min_order = "1";
        String max_order = "20";
        String weight = "";
        String value_added = "0";
        List<PropertyGroup> groups = new ArrayList<>();
    }

    static final class PropertyGroup {
        String group_name;
        String description = "";
        List<Map<String, String>> properties = new ArrayList<>();
    }

    static final class FileSeed {
        String file_name;
        String title;
        String text = "";
    }

    static final class Offer {
        long id;
        String name = "main";
        long price;
        long old_price;
        int quantity;
        long vendor_id;
        String preview_text = "";
        String description = "";
        String image;
        String available_at;
        String expiration_at;
        transient long product_id;
    }

    static final class Vendor {
        long id;
        String name;
        String code;
        String image;
        String preview_text = "";
        int commission_rate;
    }

    static final class UserSeed {
        String phone;
        List<String> groups = new ArrayList<>();
        long vendor_id;
        long cash;
        String first_name;
        String last_name;
        long specialty_id;
        String birthday;
        String nezaam;
    }

    static final class SliderGroup {
        String slider_name;
        List<Slide> slides = new ArrayList<>();
    }

    static final class Slide {
        String image;
        String target_name = "";
        String link = "";
    }

    static final class Shipping {
        int code;
        String name;
        String preview_text;
        String image;
        long price;
        long free_over;
        List<Long> only_cities = new ArrayList<>();
    }

    static final class Specialty {
        int code;
        String name;
    }

    static final class TicketType {
        int id;
        String name;
        String description = "";
        boolean needs_product;
    }

    static final class Named {
        int id;
        String name;
    }

    static final class Group {
        int id;
        String code;
        String name;
    }

    static final class BonusCode {
        String code;
        long amount;
        int percent;
        long max_amount;
    }

    /**
     * Reads the seed from -Dapi.seed (a path) if set, else the classpath resource /seed.json, else
     * stubs/api-server/seed.json under the working directory.
     */
    static Seed load() throws IOException {
        String path = System.getProperty("api.seed");
        if (path != null && !path.isBlank()) {
            return parse(Files.newInputStream(Path.of(path)));
        }
        InputStream in = Seed.class.getResourceAsStream("/seed.json");
        if (in == null) {
            Path fallback = Path.of("stubs", "api-server", "seed.json");
            if (!Files.exists(fallback)) {
                throw new IOException("seed.json not found: set -Dapi.seed or put it on the classpath");
            }
            in = Files.newInputStream(fallback);
        }
        return parse(in);
    }

    private static Seed parse(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Seed seed = Http.GSON.fromJson(reader, Seed.class);
            for (Product p : seed.products) {
                for (Offer o : p.offers) {
                    o.product_id = p.id;
                }
            }
            return seed;
        }
    }
}
