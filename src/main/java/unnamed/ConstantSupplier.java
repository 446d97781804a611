/*
 * Function that returns one fixed value on every call, reporting it with the call's context first.
 */
package unnamed;

public final class ConstantSupplier implements ValueFunction {
  public final Object constant;

  @Override
  public Object invoke(InvocationContext it) {
    Object constant = this.constant;
    // Reporting happens before the return on each invocation.
    Reporter.report(constant, it);
    return constant;
  }

  public ConstantSupplier(Object constant) {
    super();
    this.constant = constant;
  }

  public static ValueFunction ofConstant(Object constant) {
      return new ConstantSupplier(constant);
  }
}
