// Stand-in for the HintCase assets' com.joanfuentes.hintcaseassets.shapeanimators (not served by
// any registry): the reveal animators for rectangular and circular holes. Both grow the hole's
// shape from the target's centre, as ShapeAnimator does.
package com.joanfuentes.hintcaseassets.shapeanimators

import com.joanfuentes.hintcase.ShapeAnimator

class RevealRectangularShapeAnimator : ShapeAnimator()

class RevealCircleShapeAnimator : ShapeAnimator()
