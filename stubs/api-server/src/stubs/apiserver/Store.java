/*
 * Stand-in for the app's API server, written for tests and local runs; not the real server.
 * This file: everything the server remembers while it runs (users and their tokens, SMS codes,
 * profiles, wallets, bonus codes, stock, orders, comments and rates, price inquiries, vendor
 * edits, tickets, uploads, gateway reservations) and the rules that change it. Callers hold the
 * store's lock (ApiServer serialises requests on it).
 */
package stubs.apiserver;

import java.io.PrintStream;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

final class Store {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Seed seed;
    final Map<Long, Seed.Product> products = new LinkedHashMap<>();
    final Map<Long, Seed.Offer> offers = new LinkedHashMap<>();
    final Map<Long, Seed.Category> categories = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    final Map<Long, Map<Long, Integer>> rates = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Inquiry> inquiries = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Long, Reservation> reservations = new LinkedHashMap<>();
    final List<Ticket> tickets = new ArrayList<>();
    final Map<String, Upload> uploads = new HashMap<>();
    long offerEdits;
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();
    private final PrintStream smsLine;

    static final class User {
        long id;
        String phone;
        String token;
        Set<String> groups = new LinkedHashSet<>();
        long vendorId;
        long cash;
        String firstName, lastName, country, birthday, contactPhone, address, nid, nezaam;
        Long state, city, specialtyId, postalCode;
        List<Upload> images = new ArrayList<>();
        String activeBonus;
        Set<String> usedBonuses = new LinkedHashSet<>();
    }

    record Comment(long id, long productId, long userId, String text) {
    }

    record Inquiry(long id, long userId, long productId, long offerId, String createdAt) {
    }

    record Upload(String id, String fileName, String contentType, byte[] bytes) {
        String path() {
            return "/storage/uploads/" + id + "/" + fileName;
        }
    }

    static final class Line {
        Seed.Offer offer;
        Seed.Product product;
        int count;
    }

    static final class Quote {
        int status = 1;
        String message = "ok";
        List<Line> lines = new ArrayList<>();
        long orderPrice, shipping, tax, bonus, total;
        Seed.Shipping shippingType;

        Quote fail(int code, String why) {
            status = code;
            message = why;
            return this;
        }
    }

    static final class Order {
        long id;
        String number;
        long userId;
        int statusId = 1;
        String createdAt;
        Quote quote;
        String deliveryTime;
    }

    static final class Reservation {
        long number;
        long userId;
        long amount;
        String state = "pending";
        String createdAt;
    }

    static final class Ticket {
        long id;
        long userId;
        int typeId;
        String productId;
        String subject;
        String content;
        int statusId = 1;
        String createdAt;
        String statusUpdatedAt;
        List<Message> messages = new ArrayList<>();
        List<Upload> files = new ArrayList<>();
    }

    record Message(long id, boolean admin, String text, String createdAt) {
    }

    Store(Seed seed, PrintStream smsLine) {
        this.seed = seed;
        this.smsLine = smsLine;
        seed.categories.forEach(c -> categories.put(c.id, c));
        for (Seed.Product p : seed.products) {
            products.put(p.id, p);
            p.offers.forEach(o -> offers.put(o.id, o));
        }
        for (Seed.UserSeed s : seed.users) {
            User u = user(s.phone);
            u.groups.addAll(s.groups);
            u.vendorId = s.vendor_id;
            u.cash = s.cash;
            u.firstName = s.first_name;
            u.lastName = s.last_name;
            u.specialtyId = s.specialty_id == 0 ? null : s.specialty_id;
            u.birthday = s.birthday;
            u.nezaam = s.nezaam;
        }
    }

    long nextId() {
        return ++nextId;
    }

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    // ---- sign-in ----

    /** "09xxxxxxxxx", "9xxxxxxxxx" or "989xxxxxxxxx" (the app's form) as "09xxxxxxxxx"; anything else is null. */
    static String normalisePhone(String phone) {
        if (phone == null) {
            return null;
        }
        String p = phone.trim();
        if (p.matches("9\\d{9}")) {
            p = "0" + p;
        }
        if (p.matches("989\\d{9}")) {
            p = "0" + p.substring(2);
        }
        return p.matches("09\\d{9}") ? p : null;
    }

    User user(String phone) {
        return usersByPhone.computeIfAbsent(phone, k -> {
            User u = new User();
            u.id = nextId();
            u.phone = k;
            u.groups.add("user");
            return u;
        });
    }

    /** Makes a code and sends it down the only SMS line here: this server's standard output. */
    String sendSms(String phone) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, System.currentTimeMillis() + seed.settings.sms_code_ttl_seconds * 1000L);
        smsLine.println("[SMS to " + phone + "] " + seed.settings.sms_text + "\n" + code);
        smsLine.flush();
        return code;
    }

    /** Checks the code and issues a fresh token; the user's earlier token stops working. */
    String register(String phone, String code) {
        String expected = smsCodes.get(phone);
        Long expiry = smsExpiry.get(phone);
        if (expected == null || code == null || !expected.equals(code.trim())
                || expiry == null || expiry < System.currentTimeMillis()) {
            return null;
        }
        smsCodes.remove(phone);
        User u = user(phone);
        if (u.token != null) {
            usersByToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        return u.token;
    }

    User byToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    // ---- catalogue ----

    Set<Long> withDescendants(long categoryId) {
        Set<Long> out = new LinkedHashSet<>();
        out.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Seed.Category c : categories.values()) {
                if (out.contains(c.parent_id) && out.add(c.id)) {
                    grew = true;
                }
            }
        }
        return out;
    }

    List<Seed.Category> children(long parentId) {
        return categories.values().stream().filter(c -> c.parent_id == parentId).collect(Collectors.toList());
    }

    List<Seed.Product> active() {
        return products.values().stream().filter(p -> p.active).collect(Collectors.toList());
    }

    static long minPrice(Seed.Product p) {
        return p.offers.stream().mapToLong(o -> o.price).min().orElse(0);
    }

    static boolean inStock(Seed.Product p) {
        return p.offers.stream().anyMatch(o -> o.quantity > 0);
    }

    boolean matches(Seed.Product p, String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty() || k.equals(p.barcode)) {
            return true;
        }
        Seed.Category c = categories.get(p.category_id);
        String brand = seed.brands.stream().filter(b -> b.id == p.brand_id).map(b -> b.name).findFirst().orElse("");
        String hay = (p.name + " " + p.preview_text + " " + brand + " " + (c == null ? "" : c.name)).toLowerCase(Locale.ROOT);
        for (String word : k.split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Sorts by "field.direction": date, price, list_order (best sellers first) or name. */
    static void sort(List<Seed.Product> list, String sort) {
        if (sort == null || sort.isBlank()) {
            return;
        }
        String[] parts = sort.split("\\.");
        Comparator<Seed.Product> by = switch (parts[0]) {
            case "date", "created_at" -> Comparator.comparing((Seed.Product p) -> p.created_at == null ? "" : p.created_at);
            case "price" -> Comparator.comparingLong(Store::minPrice);
            case "list_order", "sold", "best_seller" -> Comparator.comparingLong((Seed.Product p) -> -p.sold);
            case "name" -> Comparator.comparing((Seed.Product p) -> p.name);
            case "points", "rate" -> Comparator.comparingDouble((Seed.Product p) -> p.points);
            default -> null;
        };
        if (by == null) {
            return;
        }
        boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("desc");
        list.sort(desc ? by.reversed() : by);
    }

    static <T> List<T> page(List<T> list, long offset, long limit) {
        int from = (int) Math.min(Math.max(0, offset), list.size());
        int to = limit <= 0 ? list.size() : (int) Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }

    static <T> void shuffle(List<T> list) {
        Collections.shuffle(list, new Random());
    }

    /** Products of a distinction type: 1 and 2 are their own lists, 3 is either of them. */
    static boolean ofType(List<Integer> types, int type) {
        return type == 3 ? types.contains(1) || types.contains(2) : types.contains(type);
    }

    List<Seed.Tag> tagsOf(Seed.Product p) {
        return seed.tags.stream().filter(t -> p.tags.contains(t.id)).collect(Collectors.toList());
    }

    float points(Seed.Product p) {
        Map<Long, Integer> r = rates.getOrDefault(p.id, Map.of());
        long count = p.points_count + r.size();
        double sum = p.points * p.points_count + r.values().stream().mapToInt(Integer::intValue).sum();
        return count == 0 ? 0 : (float) (Math.round(sum / count * 10) / 10.0);
    }

    long pointsCount(Seed.Product p) {
        return p.points_count + rates.getOrDefault(p.id, Map.of()).size();
    }

    // ---- bonus, checkout and orders ----

    Seed.BonusCode bonusCode(String code) {
        return seed.bonus_codes.stream().filter(b -> b.code.equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    long bonusFor(User u, long cartPrice) {
        Seed.BonusCode b = u.activeBonus == null ? null : bonusCode(u.activeBonus);
        if (b == null) {
            return 0;
        }
        long value = b.percent > 0 ? cartPrice * b.percent / 100 : b.amount;
        if (b.percent > 0 && b.max_amount > 0) {
            value = Math.min(value, b.max_amount);
        }
        return cartPrice > 0 ? Math.min(value, cartPrice) : value;
    }

    boolean doctorOnly(Seed.Product p, Seed.Offer o) {
        for (Seed.Tag t : tagsOf(p)) {
            if (seed.settings.doctor_only_tags.contains(t.slug)) {
                return true;
            }
            if (t.slug.equals(seed.settings.installment_tag) && "installment".equals(o.name)) {
                return true;
            }
        }
        return false;
    }

    /** Prices "offerId=count" items from the stored offers with the chosen shipping type. */
    Quote quote(User u, List<String> items, String shippingCode, boolean shippingRequired) {
        Quote q = new Quote();
        if (items.isEmpty()) {
            return q.fail(-6, "The cart is empty.");
        }
        for (String item : items) {
            String[] kv = item.split("=");
            Line line = new Line();
            try {
                line.offer = offers.get(Long.parseLong(kv[0].trim()));
                line.count = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
            } catch (NumberFormatException e) {
                return q.fail(-6, "Bad cart item: " + item);
            }
            line.product = line.offer == null ? null : products.get(line.offer.product_id);
            if (line.product == null || !line.product.active) {
                return q.fail(-3, "Offer " + kv[0] + " is no longer available.");
            }
            int min = parseInt(line.product.properties.min_order, 1);
            int max = parseInt(line.product.properties.max_order, Integer.MAX_VALUE);
            if (line.count < min || line.count > max) {
                return q.fail(-3, line.product.name + ": order between " + min + " and " + max + ".");
            }
            if (line.count > line.offer.quantity) {
                return q.fail(-3, line.product.name + ": only " + line.offer.quantity + " left.");
            }
            if (doctorOnly(line.product, line.offer) && !u.groups.contains("doctors")) {
                return q.fail(-5, line.product.name + " can be bought by doctors only.");
            }
            q.lines.add(line);
            q.orderPrice += line.offer.price * line.count;
            if ("1".equals(line.product.properties.value_added)) {
                q.tax += line.offer.price * line.count * seed.settings.tax_percent / 100;
            }
        }
        boolean noShipping = shippingCode == null || shippingCode.isBlank() || shippingCode.equals("null")
                || shippingCode.equals("none");
        if (seed.settings.shipping_active == 1 && !noShipping) {
            q.shippingType = seed.shipping_types.stream().filter(s -> String.valueOf(s.code).equals(shippingCode.trim()))
                    .findFirst().orElse(null);
            if (q.shippingType == null) {
                return q.fail(-4, "Unknown shipping type " + shippingCode + ".");
            }
            if (!q.shippingType.only_cities.isEmpty() && (u.city == null || !q.shippingType.only_cities.contains(u.city))) {
                return q.fail(-4, q.shippingType.name + " does not serve your city.");
            }
            boolean free = q.shippingType.free_over > 0 && q.orderPrice >= q.shippingType.free_over;
            q.shipping = free ? 0 : q.shippingType.price;
        } else if (seed.settings.shipping_active == 1 && shippingRequired) {
            return q.fail(-4, "Choose a shipping type.");
        }
        q.bonus = bonusFor(u, q.orderPrice);
        q.total = q.orderPrice + q.shipping + q.tax - q.bonus;
        return q;
    }

    /** Places the order when the wallet covers it: takes the cash, the stock and the bonus. */
    Order order(User u, List<String> items, String shippingCode, String deliveryTime, Quote q) {
        if (u.cash < q.total) {
            q.fail(-2, "Your wallet holds " + u.cash + " but the order costs " + q.total + ".");
            return null;
        }
        u.cash -= q.total;
        for (Line line : q.lines) {
            line.offer.quantity -= line.count;
            line.product.sold += line.count;
        }
        if (u.activeBonus != null && q.bonus > 0) {
            u.usedBonuses.add(u.activeBonus.toLowerCase(Locale.ROOT));
            u.activeBonus = null;
        }
        Order o = new Order();
        o.id = nextId();
        o.number = String.valueOf(100000 + o.id);
        o.userId = u.id;
        o.createdAt = now();
        o.quote = q;
        o.deliveryTime = deliveryTime;
        orders.add(o);
        return o;
    }

    // ---- gateway ----

    Reservation reserve(User u, long amount) {
        Reservation r = new Reservation();
        r.number = 7_000_000 + nextId();
        r.userId = u.id;
        r.amount = amount;
        r.createdAt = now();
        reservations.put(r.number, r);
        return r;
    }

    /** Pays a pending reservation once: the wallet grows by its amount. */
    boolean pay(Reservation r) {
        if (!"pending".equals(r.state)) {
            return "paid".equals(r.state);
        }
        r.state = "paid";
        usersByPhone.values().stream().filter(x -> x.id == r.userId).findFirst().ifPresent(x -> x.cash += r.amount);
        return true;
    }

    // ---- uploads ----

    Upload upload(Http.Part part) {
        String name = part.fileName().replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isBlank()) {
            name = "file";
        }
        String type = part.contentType() == null || part.contentType().contains("*") ? Media.contentType(name) : part.contentType();
        Upload up = new Upload(String.valueOf(nextId()), name, type, part.bytes());
        uploads.put(up.id() + "/" + up.fileName(), up);
        return up;
    }

    static int parseInt(String s, int fallback) {
        try {
            return s == null || s.isBlank() ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
