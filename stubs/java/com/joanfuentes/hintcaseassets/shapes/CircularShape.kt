// Stand-in for the HintCase assets' com.joanfuentes.hintcaseassets.shapes.CircularShape (not
// served by any registry): a round hole around the hint's target.
package com.joanfuentes.hintcaseassets.shapes

import android.graphics.Path
import android.graphics.RectF
import com.joanfuentes.hintcase.Shape

class CircularShape : Shape() {
    override fun addTo(path: Path, bounds: RectF) =
        path.addCircle(bounds.centerX(), bounds.centerY(), maxOf(bounds.width(), bounds.height()) / 2, Path.Direction.CW)
}
