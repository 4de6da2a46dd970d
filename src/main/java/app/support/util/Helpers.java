package app.support.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtilsKt;
import app.util.UserSession;

import f.j.a.b.u4.u;
import f.j.a.c.h.f.h6;
import f.j.a.c.h.f.n0;
import f.j.a.c.i.b.r5;
import f.j.c.p.c_2;
import f.k.b.d1.h_2;
import f.k.b.d1.r1;
import f.k.b.d1.r2;
import f.k.b.d1.u2;
import f.k.b.d1.y0;

import h.c.k0;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.UByte;
import kotlin.UByteArray;
import kotlin.UInt;
import kotlin.UIntArray;
import kotlin.ULong;
import kotlin.ULongArray;
import kotlin.UShort;
import kotlin.UShortArray;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class Helpers {
    /**
     * Null arguments are appended as the text "null" rather than throwing.
     */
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
        // Throws if throwable is null, using message as the parameter name in the error.
        Intrinsics.checkNotNullParameter(throwable, message);
        StringBuilder messageBuilder = new StringBuilder().append(messageType);
        return messageBuilder;
    }

    /**
     * Any list already stored under key is replaced, and the returned list is the stored one, so
     * adding to it updates the map.
     */
    public static ArrayList putNewListLinked(LinkedHashMap linkedHashMap, Object key) {
        ArrayList list = new ArrayList();
        linkedHashMap.put(key, list);
        return list;
    }

    public static ArrayList putNewList(Map map, Object key) {
        ArrayList list = new ArrayList();
        map.put(key, list);
        return list;
    }

    /**
     * Equal keys overwrite in argument order, so if keyOne equals keyFour the value four remains.
     */
    public static void putCharEntries(char one, HashMap map, String keyOne, char two, String keyTwo, char three, String keyThree, char four, String keyFour) {
        map.put(keyOne, one);
        map.put(keyTwo, two);
        map.put(keyThree, three);
        map.put(keyFour, four);
    }

    public static void putIntValue(int value, r1 tags, r2 key) {
        tags.put(key, new u2(value));
    }

    /**
     * With attach true, inflate returns parent instead of the new layout root, and the context
     * comes from val.
     */
    public static View inflateView(ViewGroup val, int layout, ViewGroup parent, boolean attach, String output) {
        View inflatedView = LayoutInflater.from(val.getContext()).inflate(layout, parent, attach);
        Intrinsics.checkNotNullExpressionValue(inflatedView, output);
        return inflatedView;
    }

    public static void logWithMessage(int val, String message, int val2, String TAG) {
        // The int argument sets initial capacity only and never appears in the logged text.
        StringBuilder builder = new StringBuilder(val);
        builder.append(message).append(val2);
        String logMessage = builder.toString();
        u.w(TAG, logMessage);
    }

    public static void putIntEntries(int one, HashMap map, String keyOne, int two, String keyTwo, int three, String keyThree, int four, String keyFour) {
        map.put(keyOne, one);
        map.put(keyTwo, two);
        map.put(keyThree, three);
        map.put(keyFour, four);
    }

    public static void logDebug(r5 logger, String TAG) {
        logger.zzay().zzd().zza(TAG);
    }

    public static void logThrowable(Throwable throwable, StringBuilder message) {
        // A throwable without a message appends "null", and the caller's builder keeps the
        // appended text.
        message.append(throwable.getMessage());
        AppUtilsKt.logError(message.toString());
    }

    public static void putFloatArray(float[] floats, r1 tags, r2 key) {
        tags.put(key, new y0(floats));
    }

    public static c_2 buildWithTag(int tag, c_2.b builder) {
        return builder
                .withProperty(f.j.c.p.j.c_2.builder()
                        .tag(tag)
                        .build())
                .build();
    }

    public static h_2 appendBytes(r2 key, h_2 builder, String prefix) {
        return builder
                .append(key.getBytes())
                .append(prefix);
    }

    public static k0 observeOnMainThread(k0 observable, String TAG) {
        // Downstream operators and subscribers after this point run on the Android main thread.
        observable = observable.observeOn(AndroidSchedulers.mainThread());

        Intrinsics.checkNotNullExpressionValue(observable, TAG);
        return observable;
    }

    public static Object checkedGet(n0 fieldtype, int index, List list, int index2) {
        h6.zzh(fieldtype.name(), index, list);
        // Throws IndexOutOfBoundsException when index2 lies outside the list.
        return list.get(index2);
    }

    public static Object invokeOnChar(CharSequence charSequence, int i, Function1 transform) {
        // The char is boxed before transform sees it, and an out-of-range i throws
        // IndexOutOfBoundsException.
        return transform.invoke(charSequence.charAt(i));
    }

    public static float lerp(float one, float two, float three, float four) {
        // For arguments 5, 3, 2, 1 this gives (5 - 3) * 2 + 1 = 5.
        return (one - two) * three + four;
    }

    public static int lengthPlus(String str, int offset) {
        // String.valueOf turns null into "null", so lengthPlus(null, 2) returns 6 instead of
        // throwing.
        return String.valueOf(str).length() + offset;
    }

    public static Object invokeOnByteArray(byte[] byteArray, int i, Function1 transform) {
        // The transform gets the unsigned view of the element, so byte -1 arrives as UByte 255,
        // and a bad index throws.
        return transform.invoke(UByte.box_impl(UByteArray.get_w2LRezQ(byteArray, i)));
    }

    public static Object invokeOnIntArray(int[] intArray, int i, Function1 transform) {
        // An int of -1 reaches transform as UInt 4294967295.
        return transform.invoke(UInt.box_impl(UIntArray.get_pVg5ArA(intArray, i)));
    }

    public static Object invokeOnLongArray(long[] longArray, int i, Function1 transform) {
        return transform.invoke(ULong.box_impl(ULongArray.get_s_VKNKU(longArray, i)));
    }

    public static Object invokeOnShortArray(short[] shortArray, int i, Function1 transform) {
        return transform.invoke(UShort.box_impl(UShortArray.get_Mh2AYeg(shortArray, i)));
    }

    public static String buildStringWithInt(int val, String message, int val2) {
        // The int sets capacity only and is not part of the returned text.
        StringBuilder builder = new StringBuilder(val);
        builder.append(message).append(val2);
        return builder.toString();
    }

    public static String buildStringThree(int val, String one, String two, String three) {
        StringBuilder builder = new StringBuilder(val);
        builder.append(one).append(two).append(three);
        return builder.toString();
    }

    public static String appendExceptionLabel(RecyclerView val, StringBuilder builder) {
        builder.append(val.exceptionLabel());
        return builder.toString();
    }

    public static String getDeviceIdOf(UserSession.AppConfigCompanion companion) {
        UserSession instance = companion.getInstance();
        // Throws NullPointerException when the companion holds no UserSession instance.
        Intrinsics.checkNotNull(instance);
        UserSession userSessionInstance = instance;
        String deviceId = userSessionInstance.getDeviceId();
        return deviceId;
    }

    public static String getTokenOf(UserSession.AppConfigCompanion companion) {
        UserSession instance = companion.getInstance();
        // Throws NullPointerException when getInstance returns null.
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
        // Overflow wraps silently. "a".hashCode() is 97, so hashMix("a", 3, 2) returns 200.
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
        // Appends into the caller's builder, so its contents persist after the call.
        builder.append(num);
        builder.append(str);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendList(StringBuilder builder, List list, String str) {
        // The list prints through its toString, for example [1, 2] for a list of 1 and 2.
        builder.append(list);
        builder.append(str);
        return builder.toString();
    }

    public static int addUnsigned(UInt uint, int num) {
        // Addition wraps modulo 2^32, so UInt 4294967295 plus 1 gives 0.
        return UInt.constructor_impl(uint.unbox_impl() + num);
    }

    public static StringBuilder buildStringBuilder(int num, String first, String second, String third, String fourth) {
        // num is the initial capacity, not content, and the builder is returned for further
        // appends.
        return new StringBuilder(num).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newStringBuilder(String str) {
        return new StringBuilder().append(str);
    }

}
