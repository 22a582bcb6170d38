/*
 * Declares operations for adding favor and like-image animations from drawable resource ids.
 */
package com.rendador.yjc.main.live_three.tools.ax;

import java.util.List;

public interface IAnimationLayout {
    void addFavor();

    void addLikeImage(int drawableId);

    void addLikeImages(Integer... drawables);

    void addLikeImages(List<Integer> drawables);
}
