package unnamed;

/**
 * 密钥库操作异常
 */
public class KeyStoreOperationException extends Exception {
  /**
   * 错误代码
   */
  public enum ErrorCode {
    KEYSTORE_EXCEPTION, CRYPTO_EXCEPTION, KEYSTORE_NOT_SUPPORTED_EXCEPTION, INTERNAL_LIBRARY_EXCEPTION
  }

  /**
   * 提供当密钥库和加密操作引发异常时抛出 KeyStoreOperationException 说明
   * @param message      异常信息
   * @param cause        真正的异常
   * @param errorCode    自定义错误代码（不会被保存）
   */
  public KeyStoreOperationException(String message, Throwable cause, ErrorCode errorCode) {
    // errorCode is accepted but not stored, so callers cannot read it back from the exception.
    super(message, cause);
  }
}
