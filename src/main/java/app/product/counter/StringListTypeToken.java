/*
 * Captures the generic type ArrayList<String> so Gson can build a typed list.
 */
package app.product.counter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
