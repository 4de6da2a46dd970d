package f.c.a;

import f.c.a.r.m.c_2;
import f.c.a.r.m.f_2;

public final class a<TranscodeType> extends k_2<a<TranscodeType>, TranscodeType> {

    /**
     * Each factory starts from a new instance rather than a shared one.
     */
    public static <TranscodeType> a<TranscodeType> with(int viewAnimationId) {
        return new a<TranscodeType>().transition(viewAnimationId);
    }

    public static <TranscodeType> a<TranscodeType> with(
            c_2<? super TranscodeType> factory) {
        return new a<TranscodeType>().transition(factory);
    }

    public static <TranscodeType> a<TranscodeType> with(f_2.a animator) {
        return new a<TranscodeType>().transition(animator);
    }

    public static <TranscodeType> a<TranscodeType> withNoTransition() {
        // Calls dontTransition, so the result is set up with no transition.
        return new a<TranscodeType>().dontTransition();
    }

}
