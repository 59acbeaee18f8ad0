/*
 * Turns a touch stream into translation, scale and rotation of the view. A single finger moves the
 * view by the change from the last position kept in lastX/lastY. For two fingers, the distance,
 * angle, scale and rotation are snapshot when the second finger lands, and each move is measured
 * against that snapshot. Every position passes through inParent first, so all the arithmetic
 * happens in one coordinate space. Returning true claims the whole gesture, so later events of the
 * same stream keep arriving here.
 */
package halloween1822325.filter1822325.halloweenfilter1822325.amestas.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on: one finger drags it, two fingers pinch to scale and twist to
 * rotate it. Finger positions are taken in the parent's coordinates, which do not change as the
 * view itself moves, scales or turns.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    /**
     * Valid only after an ACTION_POINTER_DOWN; the two-finger branch of ACTION_MOVE reads them,
     * and the event order guarantees they are set first.
     */
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberFinger(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Scale and rotation follow the pair against where it was when the second finger
                // went down.
                float[] pair = pair(view, event);
                startDistance = (float) Math.hypot(pair[0], pair[1]);
                startAngle = (float) Math.toDegrees(Math.atan2(pair[1], pair[0]));
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only fingers 0 and 1 count; a third finger changes nothing.
                if (event.getPointerCount() > 1) {
                    pair = pair(view, event);
                    // Example: the fingers start 20 apart with scale 1 and are now 40 apart, so
                    // the scale is 1 * 40 / 20 = 2, applied equally to both axes.
                    float scale = startScale * (float) Math.hypot(pair[0], pair[1]) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // Example: a horizontal pair starts at 0°; once it is vertical, atan2 gives
                    // 90°, so a view that started at 0° ends at 0 + 90 - 0 = 90.
                    view.setRotation(startRotation
                            + (float) Math.toDegrees(Math.atan2(pair[1], pair[0])) - startAngle);
                } else {
                    float[] finger = inParent(view, event, 0);
                    // The change is the real finger movement only because parent coordinates do
                    // not follow the view; in the view's own coordinates the moving view would
                    // cancel out the drag.
                    view.setTranslationX(view.getTranslationX() + finger[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + finger[1] - lastY);
                    lastX = finger[0];
                    lastY = finger[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is, so the view does not jump.
                rememberFinger(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        return true;
    }

    private void rememberFinger(View view, MotionEvent event, int index) {
        float[] finger = inParent(view, event, index);
        lastX = finger[0];
        lastY = finger[1];
    }

    /** The vector from the first finger to the second, in the parent's coordinates. */
    private static float[] pair(View view, MotionEvent event) {
        float[] first = inParent(view, event, 0);
        float[] second = inParent(view, event, 1);
        return new float[]{second[0] - first[0], second[1] - first[1]};
    }

    /**
     * getX/getY are in the view's own space; the view matrix applies its translation, scale and
     * rotation about the pivot, and adding left/top moves the point into the parent. Example: an
     * untransformed view at left 50, top 80, touched at (10, 5), gives (60, 85).
     */
    private static float[] inParent(View view, MotionEvent event, int index) {
        float[] point = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }
}
