/*
 * Holds access and refresh tokens plus loading and finished flags, all public and mutable.
 */
package unnamed;

/**
 * 资格认证持有者
 */
public final class CredentialsHolder extends BaseCredentials {

  public String accessToken;

  public String refreshToken;

  public boolean loading = false;

  public boolean finished = false;

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  public final boolean hasCredentials()
  {
    // Needs both tokens non-null; holding only one counts as having no credentials.
    return this.accessToken != null && this.refreshToken != null;
  }

  public final boolean isLoading()
  {
    return this.loading;
  }

  public final boolean isFinished()
  {
    return this.finished;
  }
}
