/*
 * Runs ObjectBox queries for provinces and cities through the boxes supplied by
 * BoxProvider.INSTANCE. Each method builds a new query every call, filtering on the provinceId
 * property with the given channelId. Cities can be listed for a province, or narrowed further by a
 * name fragment, and both lists come back sorted by city name.
 */
package app.location.viewmodel;

import com.zalnorix.ui.splash.model.City;
import com.zalnorix.ui.splash.model.Province;

import androidx.lifecycle.ViewModel;

import app.splash.db.CityEntityInfo;
import app.splash.db.ProvinceEntityInfo;

import app.util.BoxProvider;

import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocationViewModel extends ViewModel {

    /**
     * Returns the first province whose provinceId equals channelId, or null when none matches.
     */
    public final Province findProvinceName(long channelId) {
        QueryBuilder<Province> builder = BoxProvider.INSTANCE.getProvinceBox().query();
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
        Property<Province> provinceId = ProvinceEntityInfo.provinceId;
        builder.equal(provinceId, channelId);
        Query<Province> query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "builder.build()");
        return query.findFirst();
    }

    /**
     * Returns every city in the province ordered by cityName ascending; an unknown province yields
     * an empty list.
     */
    public final List<City> getCityDbCall(long channelId) {
        QueryBuilder<City> builder = BoxProvider.INSTANCE.getCityBox().query();
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
        Property<City> provinceId = CityEntityInfo.provinceId;
        builder.equal(provinceId, channelId);
        builder.order(CityEntityInfo.cityName);
        Query<City> query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "builder.build()");
        List<City> list = query.find();
        Intrinsics.checkNotNullExpressionValue(list, "DBUtil.getCityBox().quer\u2026ityName)\n        }.find()");
        return list;
    }

    /**
     * Adds a case-insensitive substring match on cityName to the province filter, so "ab" matches
     * a city named "Abc" or "xAB".
     */
    public final List<City> getCityDbCall(long channelId, String city_name) {
        // city_name must be non-null; a null argument throws before any query is built.
        Intrinsics.checkNotNullParameter(city_name, "city_name");
        QueryBuilder<City> builder = BoxProvider.INSTANCE.getCityBox().query();
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
        Property<City> provinceId = CityEntityInfo.provinceId;
        builder.equal(provinceId, channelId);
        Property<City> cityName = CityEntityInfo.cityName;
        builder.contains(cityName, city_name, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        // Results are sorted by the same cityName property that was filtered on.
        builder.order(cityName);
        Query<City> query = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(query, "builder.build()");
        List<City> list = query.find();
        Intrinsics.checkNotNullExpressionValue(list, "DBUtil.getCityBox().quer\u2026ityName)\n        }.find()");
        return list;
    }
}
