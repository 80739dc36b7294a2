package com.dalvono.dialclient.api.tls;

import java.security.cert.X509Certificate;

/**
 * Checks if server certificate is trusted
 */
public interface CertificateChecker {

  /**
   * Checks if given certificates should be considered trusted
   *
   * @param chain certificate chain
   * @param authType authentication type
   * @return true if certificate is trusted
   */
  boolean isTrusted(X509Certificate[] chain, String authType);
}
