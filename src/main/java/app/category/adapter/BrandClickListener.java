/*
 * Callback HomeCategoryAdapter uses for a tapped brand, fed by BrandClickForwarder.
 */
package app.category.adapter;

import app.doctor.model.BrandData;

public interface BrandClickListener {
    void onBrandClick(BrandData brandData);
}
