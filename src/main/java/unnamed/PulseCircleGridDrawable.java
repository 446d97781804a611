/*
 * Draws a 3×3 grid of circles, one for each slot of alphas and scales, and a() builds two ok2
 * objects per cell whose ok2.g listeners write v() into that cell's slot and then call g(). The
 * arrays are the only state that a() and b() share: b() lays out the cells from e() and applies
 * each slot's scale and alpha. Because both arrays start at alpha 255 and scale 1, b() draws a
 * plain grid before any listener has run.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class PulseCircleGridDrawable extends pr3 {
    /**
     * Both arrays are indexed as row * 3 + column, which matches the lookup in b().
     */
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255, 255};
    public float[] scales = new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};

    @Override
    public List<dk2> a() {
        List<dk2> animators = new ArrayList<>();

        int[] dockX = {720, 1020, 1280, 1420, 1450, 1180, 870, 1450, 1060};
        int[] dockY = {-60, 250, -170, 480, 310, 30, 460, 780, 450};
        for (int i = 0; i < 9; i++) {
            // Copied into a final local so that each anonymous listener writes its own cell; the
            // loop counter itself cannot be captured.
            final int index = i;
            ok2 scaleAnimator = ok2.y(1f, 0.5f, 1f);
            scaleAnimator.B(dockX[index]);
            scaleAnimator.G(-1);
            scaleAnimator.H(dockY[index]);
            scaleAnimator.p(new ok2.g() {
                @Override
                public void a(ok2 animation) {
                    scales[index] = (float) animation.v();
                    g();
                }
            });
            scaleAnimator.d();

            ok2 alphaAnimator = ok2.z(255, 210, 122, 255);
            alphaAnimator.B(dockX[index]);
            alphaAnimator.G(-1);
            alphaAnimator.H(dockY[index]);
            alphaAnimator.p(new ok2.g() {
                @Override
                public void a(ok2 animation) {
                    alphas[index] = (int) animation.v();
                    g();
                }
            });
            alphaAnimator.d();

            animators.add(scaleAnimator);
            animators.add(alphaAnimator);
        }
        return animators;
    }

    @Override
    public void b(Canvas canvas, Paint paint) {
        // Worked example: with e() = 100, radius = (100 - 16) / 6 = 14 and left = top = 50 - 28 -
        // 4 = 18. Cell origins then fall at 18, 50 and 82, with a 4-pixel gap between circles, and
        // the middle cell sits at e() / 2, which centres the grid.
        float radius = (e() - 16.0F) / 6.0F;
        float left = e() / 2 - radius * 2f - 4f;
        float top = e() / 2 - radius * 2f - 4f;
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                // save and restore wrap each cell, so its translate and scale do not carry over
                // into the next cell.
                canvas.save();
                // the outer index picks the row, the inner one the column
                canvas.translate(left + y * (radius * 2f) + y * 4f, top + x * (radius * 2f) + x * 4f);
                canvas.scale(scales[x * 3 + y], scales[x * 3 + y]);
                // The shared paint is changed here, so it keeps the last cell's alpha after b()
                // returns.
                paint.setAlpha(alphas[x * 3 + y]);
                canvas.drawCircle(0, 0, radius, paint);
                canvas.restore();
            }
        }
    }
}
