package unnamed;

public interface StateViewModelBuilder {
  StateViewModel build();
  /**
   * Returns the builder so calls can be chained before build().
   */
  StateViewModelBuilder savedStateHandle(StateHandle savedStateHandle);
}
