/*
 * Callbacks for an offer change and for a click on an Offer.
 */
package app.catalog.adapter;

import com.zalnorix.model.Offer;

public interface OfferChangeListener {
    void OnOfferChanged(int i, String str);

    void OnOfferClicked(int i, int j, Offer offer);
}
