/*
 * Reads provinces from the ObjectBox province box for the picker dialog, either all of them or
 * only those whose name contains a search string. Both queries sort ascending by province name,
 * build a fresh Query on each call and return its results, which are empty when nothing matches.
 */
package app.province.picker;

import com.zalnorix.ui.splash.model.Province;

import androidx.lifecycle.ViewModel;

import app.splash.db.ProvinceEntityInfo;

import io.objectbox.Property;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.util.BoxProvider;

public final class ProvincePickerViewModel extends ViewModel {
    public final List<Province> getProvincesDbCall() {
        QueryBuilder<Province> builder = BoxProvider.INSTANCE.getProvinceBox().query();
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
        // With no flags, ObjectBox sorts ascending, so the list comes back in alphabetical order
        // by provinceName.
        builder.order(ProvinceEntityInfo.provinceName);
        Query<Province> build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "builder.build()");
        List<Province> find = build.find();
        Intrinsics.checkNotNullExpressionValue(find, "DBUtil.getProvinceBox().\u2026nceName)\n        }.find()");
        return find;
    }

    /**
     * Uses the same ordering as the unfiltered call, with a substring condition added on the name.
     */
    public final List<Province> getProvincesDbCall(String province_name) {
        Intrinsics.checkNotNullParameter(province_name, "province_name");
        QueryBuilder<Province> builder = BoxProvider.INSTANCE.getProvinceBox().query();
        Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
        Property<Province> property = ProvinceEntityInfo.provinceName;
        // CASE_INSENSITIVE ignores letter case, so "north" and "North" match the same rows, and
        // the text may appear anywhere in the name.
        builder.contains(property, province_name, QueryBuilder.StringOrder.CASE_INSENSITIVE);
        builder.order(property);
        Query<Province> build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "builder.build()");
        List<Province> find = build.find();
        Intrinsics.checkNotNullExpressionValue(find, "DBUtil.getProvinceBox().\u2026nceName)\n        }.find()");
        return find;
    }
}
