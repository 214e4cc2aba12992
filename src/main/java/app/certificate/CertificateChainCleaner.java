/*
 * Rebuilds a received certificate chain into an ordered path from the leaf to a trusted root,
 * dropping certificates that do not belong. The first certificate of the list is kept as the leaf.
 * Each round either asks the anchor source for a trusted issuer of the last certificate placed, or
 * searches the remaining received certificates for one whose subject matches that issuer and whose
 * key verifies its signature. Equality and hashing depend only on the anchor source.
 */
package app.certificate;

import androidx.datastore.preferences.protobuf.m_2;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends m_2 {
    public final TrustAnchorSource anchors;

    public CertificateChainCleaner(TrustAnchorSource trustAnchorSource) {
        this.anchors = trustAnchorSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CertificateChainCleaner) || !((CertificateChainCleaner) obj).anchors.equals(this.anchors)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.anchors.hashCode();
    }

    @Override
    public final List<Certificate> a(List<Certificate> list, String str) throws SSLPeerUnverifiedException {
        boolean z;
        // The deque holds received certificates not yet placed; removeFirst on an empty input list
        // throws NoSuchElementException.
        ArrayDeque arrayDeque = new ArrayDeque(list);
        ArrayList arrayList = new ArrayList();
        arrayList.add((Certificate) arrayDeque.removeFirst());
        // Set to 1 once a trusted certificate has been reached, so a later dead end returns the
        // partial chain instead of throwing.
        int i = 0;
        // If nine rounds pass without reaching a self-signed trusted root or a dead end, the chain
        // is reported as too long.
        for (int i2 = 0; i2 < 9; i2++) {
            X509Certificate x509Certificate = (X509Certificate) arrayList.get(arrayList.size() - 1);
            X509Certificate trustedCert = this.anchors.findTrustedIssuer(x509Certificate);
            if (trustedCert != null) {
                // A leaf that is itself the trusted certificate is not added twice.
                if (arrayList.size() > 1 || !x509Certificate.equals(trustedCert)) {
                    arrayList.add(trustedCert);
                }
                // The chain ends only at a self-signed trusted certificate whose signature checks
                // against its own key; otherwise climbing continues from it.
                if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
                    try {
                        trustedCert.verify(trustedCert.getPublicKey());
                        z = true;
                    } catch (GeneralSecurityException unused) {
                        z = false;
                    }
                    if (z) {
                        return arrayList;
                    }
                }
                i = 1;
            } else {
                Iterator it = arrayDeque.iterator();
                X509Certificate x509Certificate2;
                // look for the certificate in the chain that signed the current one
                do {
                    if (!it.hasNext()) {
                        // No received certificate signed the current one, so this fails unless
                        // something trusted was already reached.
                        if (i == 0) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                        }
                        return arrayList;
                    }
                    x509Certificate2 = (X509Certificate) it.next();
                    if (!x509Certificate.getIssuerDN().equals(x509Certificate2.getSubjectDN())) {
                        z = false;
                    } else {
                        try {
                            x509Certificate.verify(x509Certificate2.getPublicKey());
                            z = true;
                        } catch (GeneralSecurityException unused2) {
                            z = false;
                        }
                    }
                } while (!z);
                // Removing the match keeps it from being picked again in later rounds.
                it.remove();
                arrayList.add(x509Certificate2);
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
    }
}
