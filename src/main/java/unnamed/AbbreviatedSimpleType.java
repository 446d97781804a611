/*
 * Pairs a simple type with its abbreviated form, forwarding type behaviour to the delegate while
 * carrying the abbreviation alongside. Nullability changes rebuild both parts, annotation changes
 * rebuild only the delegate, and unwrap gives back the delegate.
 */
package unnamed;

public final class AbbreviatedSimpleType extends DelegatingType {
  public final SimpleType delegate;
  public final SimpleType abbreviation;

  public AbbreviatedSimpleType(SimpleType delegate, SimpleType abbreviation) {
    super();
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    Intrinsics.checkNotNullParameter(abbreviation, "abbreviation");
    this.delegate = delegate;
    this.abbreviation = abbreviation;
  }

  @Override
  public SimpleType makeNullableAsSpecified(boolean newNullability) {
    return this.withNullability(newNullability);
  }

  @Override
  public SimpleType replaceAnnotations(Annotations newAnnotations) {
    return this.withAnnotations(newAnnotations);
  }

  @Override
  public SimpleType getDelegate() {
    return this.delegate;
  }

  public final SimpleType getAbbreviation() {
    return this.abbreviation;
  }

  @Override
  public AbbreviatedSimpleType withNullability(boolean newNullability) {
    // Both parts get the same nullability so they stay in step; passing true yields a new pair in
    // which delegate and abbreviation are each made nullable.
    return new AbbreviatedSimpleType(this.getDelegate().makeNullableAsSpecified(newNullability), this.abbreviation.makeNullableAsSpecified(newNullability));
  }

  @Override
  public AbbreviatedSimpleType withAnnotations(Annotations newAnnotations) {
    Intrinsics.checkNotNullParameter(newAnnotations, "newAnnotations");
    // Only the delegate takes the new annotations; the abbreviation is reused as is.
    return new AbbreviatedSimpleType(this.getDelegate().replaceAnnotations(newAnnotations), this.abbreviation);
  }

  public final SimpleType unwrap() {
    return this.getDelegate();
  }
}
