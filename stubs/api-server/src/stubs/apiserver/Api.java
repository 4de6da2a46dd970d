/*
 * Stand-in for the app's API server, written for tests and local runs; not the real server.
 * This file: every endpoint that app/api/ApiService.kt declares, answering with the JSON names
 * that the app's model classes read, computed from the Store.
 */
package stubs.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import static stubs.apiserver.Http.obj;

/**
 * Maps each endpoint name to its HTTP method, whether it needs a signed-in user, and a handler;
 * the constructor registers them all, through open (no sign-in) and auth (sign-in). Handlers read
 * and change the Store given to the constructor. They answer with maps built by obj: ok adds
 * status 1 and message "ok", while refusals carry other statuses and a message. Product, offer,
 * category and order JSON comes from shared helpers such as summary, offer, image and orderJson,
 * with links prefixed by the constructor's origin. Vendor endpoints pass through vendorOnly, which
 * refuses users outside the "vendors" group or without a matching seeded vendor.
 * editVendorProducts checks every offer before it applies any change.
 */
final class Api {
    /** Status for a call whose api_token is missing or unknown (see README). */
    static final int BAD_TOKEN = -1;

    interface Handler {
        Object handle(Http.Request r, Store.User u);
    }

    record Endpoint(String method, boolean signedIn, Handler handler) {
    }

    final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Store s;
    private final String origin;

    Api(Store store, String origin) {
        this.s = store;
        this.origin = origin;
        open("GET", "rpsapi_get_api_settings", (r, u) -> settings());
        open("GET", "rpsapi_get_sms", (r, u) -> getSms(r));
        open("GET", "rpsapi_register", (r, u) -> register(r));
        auth("GET", "rpsapi_get_profile", (r, u) -> ok("data", List.of(profile(u))));
        auth("POST", "rpsapi_save_profile", this::saveProfile);
        auth("POST", "rpsapi_save_profile_attachment", this::saveAttachments);
        auth("GET", "rpsapi_get_bonus", (r, u) -> bonus(u, r.num("cart_price", 0)));
        auth("POST", "rpsapi_set_bonus", this::setBonus);
        open("GET", "rpsapi_get_cities", (r, u) -> ok("data", s.seed.cities.stream()
                .map(c -> obj("code", c.code, "name", c.name, "state", c.state)).collect(Collectors.toList())));
        open("GET", "rpsapi_get_states", (r, u) -> obj("status", 1, "message", "ok", "base_state", s.seed.base_state,
                "data", s.seed.provinces.stream().map(p -> obj("code", p.code, "name", p.name)).collect(Collectors.toList())));
        open("GET", "rpsapi_get_main_sliders", (r, u) -> ok("data", sliders(null)));
        open("GET", "rpsapi_get_slider", (r, u) -> ok("data", sliders(r.get("slider_name", "main_app"))));
        open("GET", "rpsapi_get_mainpage_settings", (r, u) -> ok("data", obj("promo_cats", s.seed.main_page.promo_cats,
                "vendors_tel", s.seed.main_page.vendors_tel, "vendors_webpage", origin + s.seed.main_page.vendors_page)));
        auth("GET", "rpsapi_get_chargeList", (r, u) -> ok("data", s.reservations.values().stream()
                .filter(x -> x.userId == u.id).map(x -> obj("reservation_number", x.number, "amount", x.amount,
                        "state", x.state, "created_at", x.createdAt)).collect(Collectors.toList())));
        open("GET", "rpsapi_product_list", (r, u) -> ok("data", productList(r)));
        open("GET", "rpsapi_category_list", (r, u) -> ok("data", categoryList(r.num("category_id", 0), r.num("depth", 0))));
        open("GET", "rpsapi_get_suggest", (r, u) -> ok("data", suggest(r)));
        open("GET", "rpsapi_get_related_products", (r, u) -> ok("data", related(r.num("product_id", 0))));
        open("GET", "rpsapi_get_featured_products", (r, u) -> ok("data", distinguished(r, true)));
        open("GET", "rpsapi_get_selective_products", (r, u) -> ok("data", distinguished(r, false)));
        open("GET", "rpsapi_get_product", (r, u) -> product(r.num("product_id", 0)));
        open("GET", "rpsapi_get_product_comments", (r, u) -> ok("data", comments(r.num("product_id", 0))));
        auth("POST", "rpsapi_submit_product_comment", this::submitComment);
        auth("POST", "rpsapi_submit_product_rate", this::submitRate);
        open("GET", "rpsapi_check_offer_stock", (r, u) -> ok("data", Arrays.stream(r.get("offers", "").split(","))
                .map(String::trim).filter(x -> x.matches("\\d+")).map(Long::parseLong).map(s.offers::get)
                .filter(Objects::nonNull).map(o -> obj("id", o.id, "quantity", o.quantity)).collect(Collectors.toList())));
        auth("POST", "rpsapi_get_checkout", this::checkout);
        auth("POST", "rpsapi_order", this::order);
        auth("POST", "rpsapi_payment_request", this::paymentRequest);
        auth("GET", "rpsapi_get_cash", (r, u) -> ok("data", obj("amount", u.cash)));
        auth("GET", "rpsapi_order_list", (r, u) -> orderList(u));
        open("GET", "rpsapi_get_shipping_types", (r, u) -> shippingTypes());
        auth("POST", "rpsapi_inquiry_price", this::inquiry);
        open("GET", "rpsapi_get_selective_brands", (r, u) -> ok("data", brands(r.num("category_id", 0), r.num("limit", 0))));
        open("GET", "rpsapi_get_breadcrumbs", (r, u) -> breadcrumbs(r.num("category_id", 0)));
        open("GET", "rpsapi_get_specialties", (r, u) -> ok("data", s.seed.specialties.stream()
                .map(x -> obj("name", x.name, "code", x.code)).collect(Collectors.toList())));
        auth("GET", "rpsapi_get_user_groups", (r, u) -> ok("data", s.seed.user_groups.stream()
                .filter(g -> u.groups.contains(g.code)).map(g -> obj("id", g.id, "code", g.code, "name", g.name))
                .collect(Collectors.toList())));
        auth("GET", "rpsapi_get_vendor_products", this::vendorProducts);
        auth("POST", "rpsapi_edit_vendor_products", this::editVendorProducts);
        auth("GET", "rpsapi_get_ticketing_settings", (r, u) -> ok("data", obj(
                "ticket_types", s.seed.ticket_types.stream().map(t -> obj("id", t.id, "name", t.name,
                        "description", t.description, "needs_product", t.needs_product)).collect(Collectors.toList()),
                "ticket_statuses", s.seed.ticket_statuses.stream().map(t -> obj("id", t.id, "name", t.name))
                        .collect(Collectors.toList()))));
        auth("POST", "rpsapi_submit_vendor_ticket", this::sendTicket);
        auth("GET", "rpsapi_get_vendor_tickets", (r, u) -> vendorOnly(u, () -> ok("data", s.tickets.stream()
                .filter(t -> t.userId == u.id).sorted((a, b) -> Long.compare(b.id, a.id)).map(this::ticket)
                .collect(Collectors.toList()))));
        auth("GET", "rpsapi_get_vendor_ticket_msgs", this::ticketMessages);
        auth("POST", "rpsapi_reply_vendor_msg", this::replyTicket);
    }

    private void open(String method, String name, Handler h) {
        endpoints.put(name, new Endpoint(method, false, h));
    }

    private void auth(String method, String name, Handler h) {
        endpoints.put(name, new Endpoint(method, true, h));
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = obj("status", 1, "message", "ok");
        m.putAll(obj(kv));
        return m;
    }

    static Map<String, Object> reply(int status, String message) {
        return obj("status", status, "message", message);
    }

    // ---- settings and sign-in ----

    private Object settings() {
        Seed.Settings st = s.seed.settings;
        return ok("settings", obj("api_version", st.api_version, "product_version", st.product_version + s.offerEdits,
                "category_version", st.category_version, "app_url_android", st.app_url_android,
                "app_url_ios", st.app_url_ios, "web_view_url", st.web_view_path == null ? null : origin + st.web_view_path,
                "shipping_active", st.shipping_active, "min_order", st.min_order, "tax_percent", st.tax_percent));
    }

    private Object getSms(Http.Request r) {
        String phone = Store.normalisePhone(r.get("line_number"));
        if (phone == null) {
            return reply(-2, "The phone number must look like 09xxxxxxxxx.");
        }
        s.sendSms(phone);
        return obj("status", 2, "message", "The code was sent.");
    }

    private Object register(Http.Request r) {
        String phone = Store.normalisePhone(r.get("line_number"));
        String token = phone == null ? null : s.register(phone, r.get("activate_code"));
        if (token == null) {
            return obj("status", -1, "message", "Wrong or expired code.", "data", null);
        }
        return ok("data", obj("api_token", token));
    }

    // ---- profile ----

    private Map<String, Object> profile(Store.User u) {
        Seed.Specialty sp = s.seed.specialties.stream().filter(x -> u.specialtyId != null && x.code == u.specialtyId)
                .findFirst().orElse(null);
        String name = ((u.firstName == null ? "" : u.firstName) + " " + (u.lastName == null ? "" : u.lastName)).trim();
        return obj("title", name, "first_name", u.firstName, "last_name", u.lastName, "country", u.country,
                "birthday", u.birthday, "phone", u.contactPhone != null ? u.contactPhone : u.phone,
                "mobile", u.phone, "state", u.state, "city", u.city, "specialty_id", u.specialtyId,
                "property", obj("address", u.address, "postal_code", u.postalCode, "nid", u.nid, "nezaam", u.nezaam),
                "images", u.images.stream().map(this::uploadJson).collect(Collectors.toList()),
                "specialty", sp == null ? null : obj("name", sp.name, "code", sp.code));
    }

    private Object saveProfile(Http.Request r, Store.User u) {
        Long state = r.get("state") == null ? u.state : (Long) r.num("state", -1);
        Long city = r.get("city") == null ? u.city : (Long) r.num("city", -1);
        if (state != null && s.seed.provinces.stream().noneMatch(p -> p.code == state)) {
            return reply(-2, "Unknown province " + r.get("state") + ".");
        }
        if (city != null && s.seed.cities.stream().noneMatch(c -> c.code == city && (state == null || c.state == state))) {
            return reply(-2, "Unknown city " + r.get("city") + " for this province.");
        }
        Long specialty = r.get("specialty_id") == null ? u.specialtyId : (Long) r.num("specialty_id", 0);
        if (specialty != null && specialty != 0 && s.seed.specialties.stream().noneMatch(x -> x.code == specialty)) {
            return reply(-2, "Unknown specialty " + specialty + ".");
        }
        u.state = state;
        u.city = city;
        u.specialtyId = specialty == null || specialty == 0 ? null : specialty;
        u.firstName = r.get("first_name", u.firstName);
        u.lastName = r.get("last_name", u.lastName);
        u.country = r.get("country", u.country);
        u.address = r.get("address", u.address);
        u.nid = r.get("nid", u.nid);
        u.nezaam = r.get("nezaam", u.nezaam);
        u.birthday = r.get("birthday", u.birthday);
        u.contactPhone = r.get("phone", u.contactPhone);
        if (r.get("postal_code") != null) {
            long postal = r.num("postal_code", -1);
            u.postalCode = postal < 0 ? null : postal;
        }
        return reply(1, "Profile saved.");
    }

    private Object saveAttachments(Http.Request r, Store.User u) {
        if (!r.files.isEmpty()) {
            u.images = r.files.stream().map(s::upload).collect(Collectors.toList());
        }
        return ok("data", List.of(profile(u)));
    }

    private Map<String, Object> uploadJson(Store.Upload up) {
        return obj("file_name", up.fileName(), "disk_name", up.id() + "_" + up.fileName(), "path", origin + up.path(),
                "extension", Media.extension(up.fileName()));
    }

    // ---- bonus ----

    private Object bonus(Store.User u, long cartPrice) {
        return ok("bonus", s.bonusFor(u, cartPrice), "code", u.activeBonus);
    }

    private Object setBonus(Http.Request r, Store.User u) {
        String code = r.get("bonus_code", "").trim();
        Seed.BonusCode b = code.isEmpty() ? null : s.bonusCode(code);
        if (b == null) {
            return reply(-3, "Unknown bonus code.");
        }
        if (u.usedBonuses.contains(b.code.toLowerCase(Locale.ROOT)) || b.code.equalsIgnoreCase(u.activeBonus)) {
            return reply(-2, "This bonus code has been used.");
        }
        u.activeBonus = b.code;
        return reply(1, "Bonus code accepted.");
    }

    // ---- catalogue ----

    Map<String, Object> image(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        String file = key + ".png";
        return obj("file_name", file, "disk_name", file, "path", origin + "/storage/images/" + file, "extension", "png");
    }

    private Map<String, Object> offer(Seed.Offer o) {
        return obj("id", o.id, "name", o.name, "price", o.price, "old_price", o.old_price, "product_id", o.product_id,
                "quantity", o.quantity, "preview_text", o.preview_text, "expiration_at", o.expiration_at,
                "available_at", o.available_at, "description", o.description, "preview_image", image(o.image));
    }

    /** One product as lists show it (search Product, FeaturedProduct): offers and files included. */
    private Map<String, Object> summary(Seed.Product p, List<Seed.Offer> offers) {
        return obj("id", p.id, "name", p.name, "category_id", p.category_id, "brand_id", p.brand_id,
                "points", s.points(p), "points_count", s.pointsCount(p), "preview_text", p.preview_text,
                "preview_image", image(p.image), "offer", offers.stream().map(this::offer).collect(Collectors.toList()),
                "files", p.files.stream().map(f -> file(p, f)).collect(Collectors.toList()));
    }

    private Map<String, Object> summary(Seed.Product p) {
        return summary(p, p.offers);
    }

    String fileUrl(Seed.Product p, Seed.FileSeed f) {
        return origin + "/storage/files/" + p.id + "/" + f.file_name;
    }

    static byte[] fileBytes(Seed.FileSeed f) {
        return f.file_name.toLowerCase(Locale.ROOT).endsWith(".pdf") ? Media.pdf(f.title == null ? f.file_name : f.title, f.text)
                : f.text.getBytes(StandardCharsets.UTF_8);
    }

    private Map<String, Object> file(Seed.Product p, Seed.FileSeed f) {
        return obj("disk_name", p.id + "_" + f.file_name, "file_name", f.file_name, "path", fileUrl(p, f),
                "file_size", fileBytes(f).length, "extension", Media.extension(f.file_name), "title", f.title);
    }

    private List<Map<String, Object>> productList(Http.Request r) {
        List<Seed.Product> list = s.active();
        long category = r.num("category_id", r.num("type_id", 0));
        if (category > 0) {
            Set<Long> cats = r.num("multi_tiered", 1) == 0 ? Set.of(category) : s.withDescendants(category);
            list.removeIf(p -> !cats.contains(p.category_id));
        }
        long brand = r.num("brand_id", 0);
        if (brand > 0) {
            list.removeIf(p -> p.brand_id != brand);
        }
        String keyword = r.any("keyword", "search");
        if (keyword != null) {
            list.removeIf(p -> !s.matches(p, keyword));
        }
        if (r.num("is_available", 0) == 1) {
            list.removeIf(p -> !Store.inStock(p));
        }
        if (r.num("random", 0) == 1) {
            Store.shuffle(list);
        } else {
            Store.sort(list, r.any("sort", "sort_by"));
        }
        return Store.page(list, r.num("offset", 0), r.num("limit", r.num("per_page", 0)))
                .stream().map(this::summary).collect(Collectors.toList());
    }

    private List<Map<String, Object>> distinguished(Http.Request r, boolean featured) {
        int type = (int) r.num("distinction_type", 1);
        long category = r.num("category_id", 0);
        Set<Long> cats = category > 0 ? s.withDescendants(category) : null;
        List<Seed.Product> list = s.active().stream()
                .filter(p -> Store.ofType(featured ? p.featured : p.selective, type))
                .filter(p -> cats == null || cats.contains(p.category_id)).collect(Collectors.toList());
        return Store.page(list, r.num("offset", 0), r.num("limit", 0)).stream().map(this::summary).collect(Collectors.toList());
    }

    private Map<String, Object> category(Seed.Category c) {
        Map<String, Object> img = image(c.image);
        if (img != null) {
            img.put("link", img.get("path"));
        }
        return obj("id", c.id, "cat_value", c.cat_value, "name", c.name, "preview_text", c.preview_text,
                "parent_id", c.parent_id, "children", s.children(c.id).size(),
                "images", img == null ? List.of() : List.of(img), "files", List.of());
    }

    /** The children of category_id (0 = the roots), and `depth` further levels below them. */
    private List<Map<String, Object>> categoryList(long parent, long depth) {
        List<Seed.Category> level = s.children(parent);
        List<Seed.Category> all = new ArrayList<>(level);
        for (long d = 0; d < depth && !level.isEmpty(); d++) {
            level = level.stream().flatMap(c -> s.children(c.id).stream()).collect(Collectors.toList());
            all.addAll(level);
        }
        return all.stream().map(this::category).collect(Collectors.toList());
    }

    private List<Map<String, Object>> suggest(Http.Request r) {
        String keyword = r.get("keyword", "");
        long category = r.num("category_id", 0);
        Set<Long> cats = category > 0 ? s.withDescendants(category) : null;
        if (keyword.isBlank()) {
            return List.of();
        }
        return s.active().stream().filter(p -> s.matches(p, keyword))
                .filter(p -> cats == null || cats.contains(p.category_id)).limit(Math.max(1, r.num("limit", 5)))
                .map(p -> {
                    Seed.Category c = s.categories.get(p.category_id);
                    return obj("id", p.id, "name", p.name, "category_id", p.category_id,
                            "category", obj("id", p.category_id, "name", c == null ? "" : c.name));
                }).collect(Collectors.toList());
    }

    private List<Map<String, Object>> related(long productId) {
        Seed.Product p = s.products.get(productId);
        if (p == null) {
            return List.of();
        }
        List<Seed.Product> list = p.related.stream().map(s.products::get).filter(x -> x != null && x.active)
                .collect(Collectors.toList());
        if (list.isEmpty()) {
            list = s.active().stream().filter(x -> x.category_id == p.category_id && x.id != p.id).collect(Collectors.toList());
        }
        return list.stream().map(this::summary).collect(Collectors.toList());
    }

    private Object product(long id) {
        Seed.Product p = s.products.get(id);
        if (p == null) {
            return obj("status", -1, "message", "No such product.", "data", List.of());
        }
        if (!p.active) {
            return obj("status", -2, "message", "This product is no longer sold.", "data", List.of());
        }
        Map<String, Object> d = summary(p);
        Seed.Properties pr = p.properties;
        d.putAll(obj("description", p.description, "version", p.version + s.offerEdits,
                "properties", obj("delivery_time", pr.delivery_time, "min_order", pr.min_order, "max_order", pr.max_order,
                        "weight", pr.weight, "value_added", pr.value_added, "group_properties", pr.groups.stream()
                                .map(g -> obj("group_name", g.group_name, "description", g.description,
                                        "properties", g.properties)).collect(Collectors.toList())),
                "images", p.images.stream().map(this::image).collect(Collectors.toList()),
                "tags", s.tagsOf(p).stream().map(t -> obj("id", t.id, "slug", t.slug, "name", t.name,
                        "description", t.description, "pivot", obj("product_id", p.id, "tag_id", t.id),
                        "preview_image", image(t.image))).collect(Collectors.toList()),
                "media_file", p.catalogue == null ? null : fileUrl(p, p.catalogue),
                "brand", s.seed.brands.stream().filter(b -> b.id == p.brand_id).map(b -> b.name).findFirst().orElse(null)));
        return ok("data", List.of(d));
    }

    private List<Map<String, Object>> comments(long productId) {
        Map<Long, Integer> rates = s.rates.getOrDefault(productId, Map.of());
        return s.comments.stream().filter(c -> c.productId() == productId).map(c -> {
            Store.User author = s.usersByPhone.values().stream().filter(x -> x.id == c.userId()).findFirst().orElse(null);
            String name = author == null ? "" : ((author.firstName == null ? "" : author.firstName) + " "
                    + (author.lastName == null ? "" : author.lastName)).trim();
            return obj("id", c.id(), "points", (float) rates.getOrDefault(c.userId(), 0),
                    "user", obj("user_fullname", name.isEmpty() ? "User" : name), "comment", c.text());
        }).collect(Collectors.toList());
    }

    private Object submitComment(Http.Request r, Store.User u) {
        long id = r.num("product_id", 0);
        String text = r.get("comment", "").trim();
        if (!s.products.containsKey(id)) {
            return reply(-2, "No such product.");
        }
        if (text.length() < 5) {
            return reply(-2, "The comment is too short.");
        }
        s.comments.add(new Store.Comment(s.nextId(), id, u.id, text));
        return reply(1, "Comment saved.");
    }

    private Object submitRate(Http.Request r, Store.User u) {
        long id = r.num("product_id", 0);
        long rate = r.num("rate", 0);
        if (!s.products.containsKey(id)) {
            return reply(-2, "No such product.");
        }
        if (rate < 1 || rate > 5) {
            return reply(-2, "A rate is 1 to 5.");
        }
        s.rates.computeIfAbsent(id, k -> new HashMap<>()).put(u.id, (int) rate);
        return reply(1, "Rate saved.");
    }

    private List<Map<String, Object>> brands(long category, long limit) {
        Set<Long> cats = category > 0 ? s.withDescendants(category) : null;
        List<Seed.Brand> list = s.seed.brands.stream().filter(b -> cats == null
                || s.active().stream().anyMatch(p -> p.brand_id == b.id && cats.contains(p.category_id))).collect(Collectors.toList());
        return Store.page(list, 0, limit).stream().map(b -> obj("brand", obj("id", b.id, "name", b.name,
                "preview_image", image(b.image)), "brand_id", b.id)).collect(Collectors.toList());
    }

    private Object breadcrumbs(long categoryId) {
        List<Map<String, Object>> trail = new ArrayList<>();
        Seed.Category c = s.categories.get(categoryId);
        while (c != null) {
            trail.add(obj("id", c.id, "name", c.name));
            c = s.categories.get(c.parent_id);
        }
        Collections.reverse(trail);
        return trail;
    }

    private List<Map<String, Object>> sliders(String name) {
        return s.seed.sliders.stream().filter(g -> name == null || g.slider_name.equals(name))
                .map(g -> obj("slider_name", g.slider_name, "slides", g.slides.stream().map(sl -> obj(
                        "slide_image", origin + "/storage/images/" + sl.image + ".png", "target_name", sl.target_name,
                        "slide_link", sl.link.replace("{origin}", origin))).collect(Collectors.toList())))
                .collect(Collectors.toList());
    }

    // ---- cart, checkout, orders, payment ----

    private Object checkout(Http.Request r, Store.User u) {
        Store.Quote q = s.quote(u, r.all("items[]"), r.get("shipping_type"), false);
        if (q.status != 1) {
            return obj("status", q.status, "message", q.message, "data", null);
        }
        return ok("data", obj("order_price", q.orderPrice, "shipping_price", q.shipping, "bonus_price", q.bonus,
                "total_tax", q.tax, "total_price", q.total, "absence", Math.max(0, q.total - u.cash),
                "cash", u.cash, "shipping_type", q.shippingType == null ? null : q.shippingType.code,
                "items", q.lines.stream().map(l -> obj("offer_id", l.offer.id, "product_id", l.product.id,
                        "name", l.product.name, "price", l.offer.price, "count", l.count, "total", l.offer.price * l.count))
                        .collect(Collectors.toList())));
    }

    private Object order(Http.Request r, Store.User u) {
        String shipping = r.get("shipping_type");
        List<String> items = r.all("items[]");
        Store.Quote q = s.quote(u, items, shipping, true);
        Store.Order o = q.status == 1 ? s.order(u, items, shipping, r.get("delivery_time", "none"), q) : null;
        if (o == null) {
            return obj("status", q.status, "message", q.message, "data", null);
        }
        return obj("status", 1, "message", "Order " + o.number + " placed.",
                "data", obj("orders", List.of(orderJson(o)), "cash", u.cash));
    }

    private Object orderList(Store.User u) {
        List<Map<String, Object>> list = s.orders.stream().filter(o -> o.userId == u.id)
                .sorted((a, b) -> Long.compare(b.id, a.id)).map(this::orderJson).collect(Collectors.toList());
        return list.isEmpty() ? obj("status", 2, "message", "No orders yet.", "data", list) : ok("data", list);
    }

    private Map<String, Object> orderJson(Store.Order o) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < o.quote.lines.size(); i++) {
            Store.Line l = o.quote.lines.get(i);
            Map<String, Object> offer = offer(l.offer);
            offer.remove("preview_image");
            offer.putAll(obj("active", 1, "code", String.valueOf(l.offer.id), "external_id", String.valueOf(l.offer.id),
                    "deleted_at", null, "created_at", o.createdAt, "updated_at", o.createdAt,
                    "product", obj("id", l.product.id, "name", l.product.name, "preview_image", image(l.product.image))));
            lines.add(obj("id", o.id * 100 + i, "item_id", l.offer.id, "order_id", o.id, "price", l.offer.price,
                    "product_id", l.product.id, "quantity", l.count, "product_name", l.product.name, "offer", offer));
        }
        return obj("id", o.id, "status_id", o.statusId, "order_number", o.number, "created_at", o.createdAt,
                "shipping_price", o.quote.shipping, "discount_price", o.quote.bonus, "tax_price", o.quote.tax,
                "total_price", o.quote.total, "shipping_type", o.quote.shippingType == null ? null : o.quote.shippingType.code,
                "delivery_time", o.deliveryTime, "order_offer", lines);
    }

    private Object shippingTypes() {
        List<Map<String, Object>> list = s.seed.shipping_types.stream().map(x -> obj("code", x.code, "name", x.name,
                "preview_text", x.preview_text, "price", x.price, "free_over", x.free_over, "only_cities", x.only_cities,
                "preview_image", image(x.image))).collect(Collectors.toList());
        return ok("data", list);
    }

    private Object paymentRequest(Http.Request r, Store.User u) {
        long amount = r.num("amount", -1);
        if (amount <= 0) {
            return obj("status", -2, "message", "The amount must be a positive whole number.", "data", null);
        }
        Store.Reservation res = s.reserve(u, amount);
        return ok("data", obj("reservation_number", res.number, "amount", amount,
                "url", origin + "/gateway/request/" + res.number));
    }

    private Object inquiry(Http.Request r, Store.User u) {
        long productId = r.num("product_id", 0);
        long offerId = r.num("offer_id", 0);
        Seed.Product p = s.products.get(productId);
        if (p == null || (offerId != 0 && p.offers.stream().noneMatch(o -> o.id == offerId))) {
            return reply(-2, "No such product or offer.");
        }
        if (s.inquiries.stream().filter(i -> i.userId() == u.id).count() >= s.seed.settings.inquiry_limit) {
            return reply(-3, "You have reached the limit of open price inquiries.");
        }
        s.inquiries.add(new Store.Inquiry(s.nextId(), u.id, productId, offerId, Store.now()));
        return reply(1, "Inquiry sent.");
    }

    // ---- vendors and tickets ----

    private Seed.Vendor vendorOf(Store.User u) {
        if (!u.groups.contains("vendors")) {
            return null;
        }
        return s.seed.vendors.stream().filter(v -> v.id == u.vendorId).findFirst().orElse(null);
    }

    private Object vendorOnly(Store.User u, java.util.function.Supplier<Object> body) {
        return vendorOf(u) == null ? obj("status", -2, "message", "This account is not a vendor.", "data", null) : body.get();
    }

    private Object vendorProducts(Http.Request r, Store.User u) {
        return vendorOnly(u, () -> {
            Seed.Vendor v = vendorOf(u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Seed.Product p : s.products.values()) {
                List<Seed.Offer> mine = p.offers.stream().filter(o -> o.vendor_id == v.id).collect(Collectors.toList());
                if (!mine.isEmpty()) {
                    list.add(summary(p, mine));
                }
            }
            return ok("data", obj("vendor_profile", obj("name", v.name, "code", v.code,
                    "preview_image", origin + "/storage/images/" + v.image + ".png", "preview_text", v.preview_text,
                    "commission_rate", v.commission_rate), "products", list));
        });
    }

    /** data = {"data":[{"product_id":..,"offer":[{"id","price","old_price","quantity"}]}]}; all or nothing. */
    private Object editVendorProducts(Http.Request r, Store.User u) {
        return vendorOnly(u, () -> {
            Seed.Vendor v = vendorOf(u);
            List<Runnable> changes = new ArrayList<>();
            try {
                JsonElement root = JsonParser.parseString(r.get("data", "{}"));
                for (JsonElement item : root.getAsJsonObject().getAsJsonArray("data")) {
                    long productId = item.getAsJsonObject().get("product_id").getAsLong();
                    for (JsonElement e : item.getAsJsonObject().getAsJsonArray("offer")) {
                        JsonObject o = e.getAsJsonObject();
                        Seed.Offer offer = s.offers.get(o.get("id").getAsLong());
                        if (offer == null || offer.vendor_id != v.id || offer.product_id != productId) {
                            return reply(-2, "Offer " + o.get("id") + " is not one of yours.");
                        }
                        long price = o.get("price").getAsLong();
                        long old = o.has("old_price") ? o.get("old_price").getAsLong() : 0;
                        int quantity = o.get("quantity").getAsInt();
                        if (price <= 0 || old < 0 || quantity < 0) {
                            return reply(-2, "Offer " + offer.id + ": price must be positive, old price and quantity not negative.");
                        }
                        changes.add(() -> {
                            offer.price = price;
                            offer.old_price = old;
                            offer.quantity = quantity;
                        });
                    }
                }
            } catch (RuntimeException e) {
                return reply(-2, "Could not read data: " + e.getMessage());
            }
            changes.forEach(Runnable::run);
            s.offerEdits += changes.isEmpty() ? 0 : 1;
            return reply(1, "success");
        });
    }

    private Map<String, Object> ticket(Store.Ticket t) {
        Long product = t.productId.matches("\\d+") ? Long.valueOf(t.productId) : null;
        return obj("id", t.id, "type_id", t.typeId, "product_id", product, "subject", t.subject, "content", t.content,
                "status_id", t.statusId, "status_updated_at", t.statusUpdatedAt, "created_at", t.createdAt,
                "files", t.files.stream().map(f -> origin + f.path()).collect(Collectors.toList()));
    }

    private Object sendTicket(Http.Request r, Store.User u) {
        return vendorOnly(u, () -> {
            Seed.Vendor v = vendorOf(u);
            long typeId = r.num("type_id", 0);
            Seed.TicketType type = s.seed.ticket_types.stream().filter(t -> t.id == typeId).findFirst().orElse(null);
            String subject = r.get("subject", "").trim();
            String text = r.get("msg_text", "").trim();
            if (type == null || subject.isEmpty() || text.isEmpty()) {
                return reply(-2, "A ticket needs a known type, a subject and a text.");
            }
            String productId = type.needs_product ? r.get("product_id", "") : "";
            if (type.needs_product) {
                Seed.Product p = productId.matches("\\d+") ? s.products.get(Long.parseLong(productId)) : null;
                if (p == null || p.offers.stream().noneMatch(o -> o.vendor_id == v.id)) {
                    return reply(-5, "Product not found among your products.");
                }
            }
            if (s.tickets.stream().anyMatch(t -> t.userId == u.id && t.typeId == typeId && t.statusId != 3
                    && Objects.equals(t.productId, productId))) {
                return reply(-3, "You already have an open ticket about this.");
            }
            Store.Ticket t = new Store.Ticket();
            t.id = s.nextId();
            t.userId = u.id;
            t.typeId = (int) typeId;
            t.productId = productId;
            t.subject = subject;
            t.content = text;
            t.createdAt = t.statusUpdatedAt = Store.now();
            r.files.forEach(f -> t.files.add(s.upload(f)));
            s.tickets.add(t);
            return reply(1, "Ticket " + t.id + " sent.");
        });
    }

    private Store.Ticket ownTicket(Http.Request r, Store.User u) {
        long id = r.num("ticket_id", 0);
        return s.tickets.stream().filter(t -> t.id == id && t.userId == u.id).findFirst().orElse(null);
    }

    private Object ticketMessages(Http.Request r, Store.User u) {
        Store.Ticket t = ownTicket(r, u);
        if (t == null) {
            return obj("status", -2, "message", "No such ticket.", "data", List.of());
        }
        return ok("data", t.messages.stream().map(m -> obj("id", m.id(), "is_admin", m.admin() ? 1 : 0,
                "content", m.text(), "created_at", m.createdAt())).collect(Collectors.toList()));
    }

    private Object replyTicket(Http.Request r, Store.User u) {
        Store.Ticket t = ownTicket(r, u);
        String text = r.get("reply_text", "").trim();
        if (t == null || t.statusId == 3 || text.isEmpty()) {
            return reply(-2, t == null ? "No such ticket." : t.statusId == 3 ? "This ticket is closed." : "Empty reply.");
        }
        t.messages.add(new Store.Message(s.nextId(), false, text, Store.now()));
        t.statusId = 1;
        t.statusUpdatedAt = Store.now();
        return reply(1, "Reply sent.");
    }

    /** Support's side of a ticket, for tests: an answer, and optionally closing it (status 3). */
    boolean answerTicket(long ticketId, String text, boolean close) {
        Store.Ticket t = s.tickets.stream().filter(x -> x.id == ticketId).findFirst().orElse(null);
        if (t == null) {
            return false;
        }
        if (text != null && !text.isBlank()) {
            t.messages.add(new Store.Message(s.nextId(), true, text, Store.now()));
        }
        t.statusId = close ? 3 : 2;
        t.statusUpdatedAt = Store.now();
        return true;
    }

    /** The web panel the home screen shows: links in the app's own scheme, from the live catalogue. */
    String panelPage() {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>Picks</h3><ul>");
        s.active().stream().filter(p -> !p.featured.isEmpty()).forEach(p ->
                b.append("<li><a href=\"younit://product/").append(p.id).append("\">").append(esc(p.name)).append("</a></li>"));
        b.append("</ul><h3>Categories</h3><ul>");
        s.children(0).forEach(c -> b.append("<li><a href=\"younit://category/").append(c.id).append("\">")
                .append(esc(c.name)).append("</a></li>"));
        return b.append("</ul><a href=\"younit://app-shop-page/bonus\">Bonus code</a></body></html>").toString();
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Shared with ApiServer: the seed's static pages. */
    Map<String, String> pages() {
        return new LinkedHashMap<>(s.seed.pages);
    }
}
