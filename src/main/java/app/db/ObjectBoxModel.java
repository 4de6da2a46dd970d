/*
 * Describes the object database schema in code and returns a store builder that knows it.
 * getModel() creates one ModelBuilder, records the highest entity id, then runs nine private
 * methods. Each of those declares one entity with its id and uid pair and its properties. The
 * whole model is then serialized to bytes. builder() wraps those bytes in a BoxStoreBuilder and
 * registers the EntityInfo instance of the same nine entities, so the byte model and the
 * registered classes describe one set. builder() is the only public entry point, and the
 * per-entity methods share nothing but the ModelBuilder passed to them.
 */
package app.db;

import app.favorite.ProductAvailableEntityInfo;
import app.favorite.ProductFavoriteEntityInfo;
import app.db.offer.OfferEntityInfo;
import app.splash.db.ProvinceEntityInfo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Every member is static, so building the model involves no instance state.
 */
public class ObjectBoxModel {

    /**
     * Declares the CartProduct entity, id 3, with twelve properties. Each property gets an id that
     * counts only within this entity, plus a long uid. The ids here are not contiguous (1, 11, 3,
     * 4, 12, 13, 7, 8, 9, 14, 15, 16) and do not follow declaration order, so position in this
     * method says nothing about a property's id.
     */
    private static void buildEntityCartProduct(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("CartProduct");
        // The last-property pair (16, 7879027854008831280L) repeats exactly the id and uid given
        // to isAvailable below. Adding a property therefore means giving it a higher id and moving
        // this pair to it.
        entityBuilder.id(3, 3713129105494133805L).lastPropertyId(16, 7879027854008831280L);
        propertyBuilder = entityBuilder.property("id", 6);
        // In every entity of this model the key property carries flag value 129. Other properties
        // declared with type 6, 5 or 1 carry 4, and those declared with type 9 carry no flags.
        propertyBuilder.id(1, 5229634939447387327L).flags(129);
        propertyBuilder = entityBuilder.property("product_id", 6);
        propertyBuilder.id(11, 4720926367500708097L).flags(4);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(3, 7856344986574604361L);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(4, 1204808605802663880L);
        propertyBuilder = entityBuilder.property("previous_price", 6);
        propertyBuilder.id(12, 1936200281520534990L).flags(4);
        propertyBuilder = entityBuilder.property("current_price", 6);
        propertyBuilder.id(13, 5525723698931489412L).flags(4);
        propertyBuilder = entityBuilder.property("count", 6);
        propertyBuilder.id(7, 3022774366833250081L).flags(4);
        propertyBuilder = entityBuilder.property("min_order", 9);
        propertyBuilder.id(8, 4620862711781426282L);
        propertyBuilder = entityBuilder.property("max_order", 9);
        propertyBuilder.id(9, 7687284945203852978L);
        propertyBuilder = entityBuilder.property("offerName", 9);
        propertyBuilder.id(14, 7219240756140050483L);
        propertyBuilder = entityBuilder.property("offerImageUrl", 9);
        propertyBuilder.id(15, 1574718077717678224L);

        // isAvailable is the only property in the whole model declared with type 1.
        propertyBuilder = entityBuilder.property("isAvailable", 1);
        propertyBuilder.id(16, 7879027854008831280L).flags(4);

        entityBuilder.entityDone();
    }

    /**
     * Declares the Category entity, id 5, with nine properties. Its last property is code (id 10),
     * declared second, while ids 1 to 8 go to the rest; no property uses id 9.
     */
    private static void buildEntityCategory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("Category");
        entityBuilder.id(5, 1342418300647672614L).lastPropertyId(10, 8103432269421483874L);
        // Entity flag 1 is set here and on FeaturedProduct and Offer only; the other six entities
        // set no entity flags.
        entityBuilder.flags(1);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 2468713582407898050L).flags(129);
        propertyBuilder = entityBuilder.property("code", 6);
        propertyBuilder.id(10, 8103432269421483874L).flags(4);
        propertyBuilder = entityBuilder.property("categoryValue", 5);
        propertyBuilder.id(2, 4379506607649733422L).flags(4);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(3, 1860060174059115008L);
        propertyBuilder = entityBuilder.property("previewText", 9);
        propertyBuilder.id(4, 8273753317040210475L);
        propertyBuilder = entityBuilder.property("parentId", 6);
        propertyBuilder.id(5, 1387229696855855741L).flags(4);
        propertyBuilder = entityBuilder.property("children", 5);
        propertyBuilder.id(6, 3379522056336070207L).flags(4);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(7, 8690877073467527572L);
        propertyBuilder = entityBuilder.property("fileUrl", 9);
        propertyBuilder.id(8, 3631766329527787710L);
        entityBuilder.entityDone();
    }

    /**
     * City is keyed by cityId rather than a property named id. It keeps provinceId as a plain
     * property of type 6, and no relation to Province is declared, consistent with lastRelationId
     * staying at zero in getModel().
     */
    private static void buildEntityCity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("City");
        entityBuilder.id(6, 2383319699004952329L).lastPropertyId(3, 7332546682880243658L);
        propertyBuilder = entityBuilder.property("cityId", 6);
        propertyBuilder.id(1, 4882123336357989790L).flags(129);
        propertyBuilder = entityBuilder.property("cityName", 9);
        propertyBuilder.id(2, 2123124778230179940L);
        propertyBuilder = entityBuilder.property("provinceId", 6);
        propertyBuilder.id(3, 7332546682880243658L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares FeaturedProduct, entity id 4, with five properties numbered in declaration order.
     * Its entity info is registered in builder() through the class FeaturedProductMeta, unlike the
     * others, whose names end in EntityInfo.
     */
    private static void buildEntityFeaturedProduct(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("FeaturedProduct");
        entityBuilder.id(4, 4497394797418509942L).lastPropertyId(5, 9138089959320241289L);
        entityBuilder.flags(1);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 4962212236795013272L).flags(129);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 7054815159503932143L);
        propertyBuilder = entityBuilder.property("categoryId", 5);
        propertyBuilder.id(3, 958693720646394399L).flags(4);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(4, 8200575321664910807L);
        propertyBuilder = entityBuilder.property("product_type", 5);
        propertyBuilder.id(5, 9138089959320241289L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares the Offer entity, id 2, with eleven properties; ids 3 and 4 are unused. The
     * last-property pair matches available_at (13), which is declared before description (8) and
     * imageUrl (9).
     */
    private static void buildEntityOffer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("Offer");
        entityBuilder.id(2, 7954218705573347861L).lastPropertyId(13, 7045783574944739368L);
        entityBuilder.flags(1);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 5520179840945482084L).flags(129);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 8365127765929730997L);
        propertyBuilder = entityBuilder.property("currentPrice", 6);
        propertyBuilder.id(10, 3660708285892124839L).flags(4);
        propertyBuilder = entityBuilder.property("previousPrice", 6);
        propertyBuilder.id(11, 125540545050488653L).flags(4);
        propertyBuilder = entityBuilder.property("productId", 6);
        propertyBuilder.id(5, 5555103934116306978L).flags(4);
        propertyBuilder = entityBuilder.property("quantity", 5);
        propertyBuilder.id(6, 6309438550531285530L).flags(4);
        propertyBuilder = entityBuilder.property("previewText", 9);
        propertyBuilder.id(7, 731857260169518621L);
        propertyBuilder = entityBuilder.property("expiration_at", 9);
        propertyBuilder.id(12, 7771025065173960159L);
        propertyBuilder = entityBuilder.property("available_at", 9);
        propertyBuilder.id(13, 7045783574944739368L);
        propertyBuilder = entityBuilder.property("description", 9);
        propertyBuilder.id(8, 5450529121524682092L);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(9, 6609809896365256957L);
        entityBuilder.entityDone();
    }

    /**
     * Declares ProductAvailable, entity id 10, with seven properties numbered 1 to 7 in
     * declaration order, so its last-property pair is quantity's.
     */
    private static void buildEntityProductAvailable(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("ProductAvailable");
        entityBuilder.id(10, 8602509245066049486L).lastPropertyId(7, 5933143078332792070L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 432382244451058039L).flags(129);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(2, 5852376949415664181L);
        propertyBuilder = entityBuilder.property("previewText", 9);
        propertyBuilder.id(3, 1847817199368815911L);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(4, 8873679449674571001L);
        propertyBuilder = entityBuilder.property("previous_price", 6);
        propertyBuilder.id(5, 1037445942965662837L).flags(4);
        propertyBuilder = entityBuilder.property("current_price", 6);
        propertyBuilder.id(6, 2339994686831538485L).flags(4);
        propertyBuilder = entityBuilder.property("quantity", 5);
        propertyBuilder.id(7, 5933143078332792070L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares ProductFavorite, entity id 9, with the same seven property names and types as
     * ProductAvailable. Here the ids run 1 and then 3 to 8, so matching names do not share ids
     * across the two entities; each also has its own uids.
     */
    private static void buildEntityProductFavorite(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("ProductFavorite");
        entityBuilder.id(9, 4325974124231028155L).lastPropertyId(9, 5554757585335815268L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 6581330533086899496L).flags(129);
        propertyBuilder = entityBuilder.property("name", 9);
        propertyBuilder.id(3, 9015524410871689468L);
        propertyBuilder = entityBuilder.property("previewText", 9);
        propertyBuilder.id(4, 6325342905969438138L);
        propertyBuilder = entityBuilder.property("imageUrl", 9);
        propertyBuilder.id(5, 2664444363582857964L);
        propertyBuilder = entityBuilder.property("previous_price", 6);
        propertyBuilder.id(6, 3439606381803536377L).flags(4);
        propertyBuilder = entityBuilder.property("current_price", 6);
        propertyBuilder.id(7, 8781290955640681143L).flags(4);
        propertyBuilder = entityBuilder.property("quantity", 5);
        propertyBuilder.id(8, 4764317212517546076L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares the Province entity, id 7, keyed by provinceId. City's provinceId has the same
     * declared type, but the link between the two is not declared as a relation.
     */
    private static void buildEntityProvince(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("Province");
        entityBuilder.id(7, 5547736122762998211L).lastPropertyId(2, 7118287930115755878L);
        propertyBuilder = entityBuilder.property("provinceId", 6);
        propertyBuilder.id(1, 6316545393418615114L).flags(129);
        propertyBuilder = entityBuilder.property("provinceName", 9);
        propertyBuilder.id(2, 7118287930115755878L);
        entityBuilder.entityDone();
    }

    /**
     * SearchHistory has the highest entity id, 11. Its id and uid pair is exactly what getModel()
     * passes to lastEntityId, so a new entity would take id 12 and its pair would go to that call.
     */
    private static void buildEntitySearchHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder    entityBuilder;
        ModelBuilder.PropertyBuilder  propertyBuilder;

        entityBuilder = modelBuilder.entity("SearchHistory");
        entityBuilder.id(11, 2484953003112813405L).lastPropertyId(2, 3889380961240632166L);
        propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 8713546560341235429L).flags(129);
        propertyBuilder = entityBuilder.property("recent", 9);
        propertyBuilder.id(2, 3889380961240632166L);
        entityBuilder.entityDone();
    }

    /**
     * Returns the builder unbuilt, so the caller can still apply settings before building the
     * store. Each of the nine entities declared in getModel() is registered here once through its
     * EntityInfo instance, in the same order getModel() adds them.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call to builder(), so each store builder gets its own freshly
        // built model bytes.
        BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(getModel());
        boxStoreBuilder.entity(ProductAvailableEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(ProductFavoriteEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(OfferEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(app.cart.model.CartProductEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(app.doctor.model.FeaturedProductMeta.__INSTANCE);
        boxStoreBuilder.entity(app.search.model.SearchHistoryEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(app.splash.db.CategoryEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(app.splash.db.CityEntityInfo.__INSTANCE);
        boxStoreBuilder.entity(ProvinceEntityInfo.__INSTANCE);
        return boxStoreBuilder;
    }

    /**
     * Sets the last-id counters first, adds every entity, and then serializes. Entity ids are not
     * in call order: 10, 9, 2, 3, 4, 11, 5, 6, 7, with ids 1 and 8 unused.
     */
    private static byte[] getModel() {
        ModelBuilder   modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(11, 2484953003112813405L);
        // No property in this model declares an index and no entity declares a relation, which
        // matches the zero counters set here and on the next line.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityProductAvailable(modelBuilder);
        buildEntityProductFavorite(modelBuilder);
        buildEntityOffer(modelBuilder);
        buildEntityCartProduct(modelBuilder);
        buildEntityFeaturedProduct(modelBuilder);
        buildEntitySearchHistory(modelBuilder);

        buildEntityCategory(modelBuilder);
        buildEntityCity(modelBuilder);
        buildEntityProvince(modelBuilder);

        // build() turns the accumulated model into the byte array that the BoxStoreBuilder
        // constructor in builder() takes.
        return modelBuilder.build();
    }

}
