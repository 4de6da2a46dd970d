/*
 * Glide transition options whose static factories each create a fresh instance and set it up with
 * a view animation resource, a transition factory, a property animator, or no transition at all.
 */
package f.c.a;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.ViewPropertyTransition;

public final class a<TranscodeType> extends TransitionOptions<a<TranscodeType>, TranscodeType> {

    public static <TranscodeType> a<TranscodeType> with(int viewAnimationId) {
        return new a<TranscodeType>().transition(viewAnimationId);
    }

    public static <TranscodeType> a<TranscodeType> with(
            TransitionFactory<? super TranscodeType> factory) {
        return new a<TranscodeType>().transition(factory);
    }

    public static <TranscodeType> a<TranscodeType> with(ViewPropertyTransition.Animator animator) {
        return new a<TranscodeType>().transition(animator);
    }

    public static <TranscodeType> a<TranscodeType> withNoTransition() {
        // dontTransition sets these options to show the loaded resource without any animation.
        return new a<TranscodeType>().dontTransition();
    }

}
