/*
 * Static helpers that build strings with StringBuilder, fill maps and PDF dictionaries, inflate
 * Android views, read the current UserSession and attach RxJava and protobuf settings. The methods
 * share no state and each works only on its arguments. The ones that take a StringBuilder change
 * that builder in place before returning its text. Several take a leading int that becomes the
 * builder's initial capacity rather than part of the text.
 */
package app.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.core.AppUtilsKt;
import app.util.UserSession;

import com.google.android.exoplayer2.util.Log;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.lowagie.text.pdf.ByteBuffer;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class Helpers {
    public static StringBuilder concatWithInt(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder concat2(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder concat3(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder errorMessage(Throwable throwable, String message, String messageType) {
        // Intrinsics.checkNotNullParameter throws if throwable is null, using message as the
        // parameter name in the error; the returned builder holds only messageType.
        Intrinsics.checkNotNullParameter(throwable, message);
        StringBuilder messageBuilder = new StringBuilder().append(messageType);
        return messageBuilder;
    }

    public static ArrayList putNewListLinked(LinkedHashMap linkedHashMap, Object key) {
        // Any value already stored under key is replaced; the map keeps the returned list by
        // reference, so later adds to it show up in the map.
        ArrayList list = new ArrayList();
        linkedHashMap.put(key, list);
        return list;
    }

    public static ArrayList putNewList(Map map, Object key) {
        // Same as putNewListLinked for any Map: an existing entry under key is overwritten by the
        // new empty list.
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    public static void putCharEntries(char one, HashMap map, String keyOne, char two, String keyTwo, char three, String keyThree, char four, String keyFour) {
        // Chars are boxed to Character; when two keys are equal the later put wins, e.g. keyOne
        // equal to keyThree leaves three stored.
        map.put(keyOne, one);
        map.put(keyTwo, two);
        map.put(keyThree, three);
        map.put(keyFour, four);
    }

    public static void putIntValue(int value, PdfDictionary tags, PdfName key) {
        tags.put(key, new PdfNumber(value));
    }

    public static View inflateView(ViewGroup val, int layout, ViewGroup parent, boolean attach, String output) {
        // The layout is inflated with val's context; with attach true the view is also added to
        // parent.
        View inflatedView = LayoutInflater.from(val.getContext()).inflate(layout, parent, attach);
        // Throws NullPointerException, naming output in the message, if inflate returned null.
        Intrinsics.checkNotNullExpressionValue(inflatedView, output);
        return inflatedView;
    }

    public static void logWithMessage(int val, String message, int val2, String TAG) {
        // val is only the initial capacity, not text: val 16, message "w=", val2 3 logs "w=3". A
        // negative val throws NegativeArraySizeException.
        StringBuilder builder = new StringBuilder(val);
        builder.append(message).append(val2);
        String logMessage = builder.toString();
        Log.w(TAG, logMessage);
    }

    public static void putIntEntries(int one, HashMap map, String keyOne, int two, String keyTwo, int three, String keyThree, int four, String keyFour) {
        // Ints are boxed to Integer; as in putCharEntries, a repeated key keeps only the last
        // value.
        map.put(keyOne, one);
        map.put(keyTwo, two);
        map.put(keyThree, three);
        map.put(keyFour, four);
    }

    public static void logThrowable(Throwable throwable, StringBuilder message) {
        // Appends to the caller's builder, so it still holds the throwable's message afterwards; a
        // null message appends "null".
        message.append(throwable.getMessage());
        AppUtilsKt.logError(message.toString());
    }

    public static void putFloatArray(float[] floats, PdfDictionary tags, PdfName key) {
        tags.put(key, new PdfArray(floats));
    }

    public static FieldDescriptor buildWithTag(int tag, FieldDescriptor.Builder builder) {
        // Attaches an AtProtobuf property carrying tag to the descriptor under construction, then
        // finishes the builder.
        return builder
                .withProperty(AtProtobuf.builder()
                        .tag(tag)
                        .build())
                .build();
    }

    public static ByteBuffer appendBytes(PdfName key, ByteBuffer builder, String prefix) {
        // Writes the name's bytes and then prefix into the same buffer and returns that buffer for
        // chaining.
        return builder
                .append(key.getBytes())
                .append(prefix);
    }

    public static Single observeOnMainThread(Single observable, String TAG) {
        // observeOn returns a new Single, so the reassignment is needed; only downstream callbacks
        // move to the main thread.
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        Intrinsics.checkNotNullExpressionValue(observable, TAG);
        return observable;
    }

    public static Object invokeOnChar(CharSequence charSequence, int i, Function1 transform) {
        // charAt throws IndexOutOfBoundsException when i is outside 0 to length minus 1; the char
        // is boxed before transform receives it.
        return transform.invoke(charSequence.charAt(i));
    }

    public static float lerp(float one, float two, float three, float four) {
        // Worked: one 10, two 2, three 0.5, four 1 gives (10 - 2) * 0.5 + 1 = 5.
        return (one - two) * three + four;
    }

    public static int lengthPlus(String str, int offset) {
        // String.valueOf turns null into "null", so a null str with offset 1 yields 5.
        return String.valueOf(str).length() + offset;
    }

    public static String buildStringWithInt(int val, String message, int val2) {
        // As in logWithMessage, val sets the capacity only and does not appear in the result.
        StringBuilder builder = new StringBuilder(val);
        builder.append(message).append(val2);
        return builder.toString();
    }

    public static String buildStringThree(int val, String one, String two, String three) {
        // val is again just the initial capacity; the text is one, two and three in that order.
        StringBuilder builder = new StringBuilder(val);
        builder.append(one).append(two).append(three);
        return builder.toString();
    }

    public static String getDeviceIdOf(UserSession.Companion companion) {
        UserSession instance = companion.getInstance();
        // Intrinsics.checkNotNull throws NullPointerException when no session instance exists, so
        // this never returns because of a missing session.
        Intrinsics.checkNotNull(instance);
        UserSession userSessionInstance = instance;
        String deviceId = userSessionInstance.getDeviceId();
        return deviceId;
    }

    public static String getTokenOf(UserSession.Companion companion) {
        UserSession instance = companion.getInstance();
        // Same null check as getDeviceIdOf, applied before reading the token.
        Intrinsics.checkNotNull(instance);
        UserSession userSessionInstance = instance;
        String token = userSessionInstance.getToken();
        return token;
    }

    public static String concatInt(String str, int num) {
        StringBuilder builder = new StringBuilder().append(str);
        builder.append(num);
        return builder.toString();
    }

    public static int hashMix(String str, int num, int factor) {
        // A null str throws NullPointerException; sum and product wrap on int overflow. Example:
        // hash 2, num 3, factor 31 gives (2 + 3) * 31 = 155.
        return (str.hashCode() + num) * factor;
    }

    public static String concatIntBetween(String str, int num, String str2) {
        StringBuilder builder = new StringBuilder().append(str);
        builder.append(num).append(str2);
        return builder.toString();
    }

    public static String concatTwoInts(String str, int num, String str2, int num2) {
        StringBuilder builder = new StringBuilder().append(str);
        builder.append(num).append(str2).append(num2);
        return builder.toString();
    }

    public static String concatLong(String str, long num) {
        StringBuilder builder = new StringBuilder().append(str);
        builder.append(num);
        return builder.toString();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        StringBuilder builder = new StringBuilder().append(str);
        // The fragment is appended through its toString, and a null fragment appends "null".
        builder.append(fragment).append(str2);
        return builder.toString();
    }

    public static String concatObject(String str, Object message) {
        StringBuilder builder = new StringBuilder().append(str);
        builder.append(message);
        return builder.toString();
    }

    public static String concatStrings(String first, String second) {
        StringBuilder builder = new StringBuilder().append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatStrings3(String first, String second, String third) {
        StringBuilder builder = new StringBuilder().append(first);
        builder.append(second).append(third);
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int num, String str) {
        // Modifies the caller's builder; the returned text includes anything the builder held
        // before this call.
        builder.append(num);
        builder.append(str);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        // Also mutates the passed builder, so calling it twice appends both pairs.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, List list, String str) {
        // The list is appended through its toString, after whatever the builder already contains.
        builder.append(list);
        builder.append(str);
        return builder.toString();
    }

    public static StringBuilder buildStringBuilder(int num, String first, String second, String third, String fourth) {
        // num is the initial capacity; the four strings are appended in argument order.
        return new StringBuilder(num).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

}
