/*
 * Wraps a delegate simple type and always reports itself as definitely not null.
 */
package unnamed;

public final class DefinitelyNotNullType extends DelegatingSimpleType {
  @Override
  public boolean isDefinitelyNotNullType() {
    return true;
  }

  public DefinitelyNotNullType(SimpleType delegate) {
    super(delegate);
    Intrinsics.checkNotNullParameter(delegate, "delegate");
  }
}
