/*
 * Wraps an X509TrustManager so that a server chain the CertificateChecker accepts passes without
 * the wrapped manager's check. Every other server chain, and every client chain, is judged by the
 * wrapped manager alone.
 */
package com.dalvono.dialclient.api.tls;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * ChainTrustManager.
 *
 * X509TrustManager which trusts certificates given by CertificateChecker.
 */
class ChainTrustManager implements X509TrustManager {
  private final X509TrustManager delegate;
  private final CertificateChecker checker;

  ChainTrustManager(X509TrustManager trustManager, CertificateChecker checker) {
    this.delegate = trustManager;
    this.checker = checker;
  }

  @Override public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    delegate.checkClientTrusted(chain, authType);
  }

  @Override public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // If the checker accepts the chain, this method returns normally. Otherwise the wrapped
    // manager decides, and any CertificateException it throws propagates to the caller.
    if (!checker.isTrusted(chain, authType)) {
      delegate.checkServerTrusted(chain, authType);
    }
  }

  @Override public X509Certificate[] getAcceptedIssuers() {
    return delegate.getAcceptedIssuers();
  }
}
