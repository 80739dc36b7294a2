/*
 * A CertificateChecker that vouches for no chain: isTrusted ignores its chain and authType, null
 * included, and always returns false.
 */
package com.dalvono.dialclient.api.tls;

import java.security.cert.X509Certificate;

/**
 * PlatformOnlyChecker.
 *
 * Adds no certificates of its own; every chain is left to the platform trust manager.
 */
public class PlatformOnlyChecker implements CertificateChecker {

  /**
   * Always false, so ChainTrustManager always leaves the decision to its delegate.
   */
  @Override public boolean isTrusted(X509Certificate[] chain, String authType) {
    return false;
  }

}
