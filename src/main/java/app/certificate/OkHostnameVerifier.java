/*
 * Checks whether a host name or IP address is covered by a certificate's subject alternative
 * names. verify takes the session's first peer certificate and passes it to matchesHost. That
 * method compares IP literals case-insensitively against IP entries, and host names against DNS
 * entries, allowing one leading wildcard label. getNamesOfType pulls the entries of one type, and
 * getAllNames joins both kinds with IP entries first.
 */
package app.certificate;

import util.DomainPatterns;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class OkHostnameVerifier implements HostnameVerifier {
    public static final OkHostnameVerifier instance = new OkHostnameVerifier();

    public static boolean matchesHost(String str, X509Certificate x509Certificate) {
        boolean z;
        if (DomainPatterns.IP_ADDRESS.matcher(str).matches()) {
            // Type 7 is the IP address entry and type 2 the DNS name entry in the standard subject
            // alternative name encoding.
            List<String> namesOfType = getNamesOfType(x509Certificate, 7);
            int size = namesOfType.size();
            for (int i = 0; i < size; i++) {
                if (str.equalsIgnoreCase(namesOfType.get(i))) {
                    return true;
                }
            }
            return false;
        }
        String lowerCase = str.toLowerCase(Locale.US);
        for (String next : getNamesOfType(x509Certificate, 2)) {
            // Empty names, names starting with a dot, or names ending with two dots never match,
            // on either side.
            if (lowerCase == null || lowerCase.length() == 0 || lowerCase.startsWith(".") || lowerCase.endsWith("..") || next == null || next.length() == 0 || next.startsWith(".") || next.endsWith("..")) {
                z = false;
            } else {
                // Both sides get a trailing dot, so example.com and example.com. compare equal;
                // the host keeps its dot across later loop rounds.
                if (!lowerCase.endsWith(".")) {
                    lowerCase = lowerCase + '.';
                }
                if (!next.endsWith(".")) {
                    next = next + '.';
                }
                // Only the certificate name is lowercased here; the host was lowercased before the
                // loop.
                String lowerCase2 = next.toLowerCase(Locale.US);
                if (!lowerCase2.contains("*")) {
                    z = lowerCase.equals(lowerCase2);
                } else if (lowerCase2.startsWith("*.") && lowerCase2.indexOf(42, 1) == -1 && lowerCase.length() >= lowerCase2.length() && !"*.".equals(lowerCase2)) {
                    String substring = lowerCase2.substring(1);
                    if (lowerCase.endsWith(substring)) {
                        // the wildcard must cover exactly one label
                        int length = lowerCase.length() - substring.length();
                        // With pattern *.example.com., a.example.com. matches but a.b.example.com.
                        // does not, because the part left of the suffix holds a dot.
                        z = length <= 0 || lowerCase.lastIndexOf(46, length - 1) == -1;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the leaf is checked; an SSLException, such as an unverified peer, yields false.
            return matchesHost(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    public static ArrayList getAllNames(X509Certificate x509Certificate) {
        List<String> namesOfType = getNamesOfType(x509Certificate, 7);
        List<String> namesOfType2 = getNamesOfType(x509Certificate, 2);
        int size = namesOfType.size();
        ArrayList arrayList = new ArrayList(namesOfType2.size() + size);
        arrayList.addAll(namesOfType);
        arrayList.addAll(namesOfType2);
        return arrayList;
    }

    public static List<String> getNamesOfType(X509Certificate x509Certificate, int i) {
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            // A certificate with no alternative names, or one that fails to parse, yields an empty
            // list, so nothing matches.
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            ArrayList arrayList = new ArrayList();
            for (List<?> next : subjectAlternativeNames) {
                // Each entry is a two-item list of type code and value; short or null entries and
                // null values are skipped.
                if (next != null && next.size() >= 2) {
                    Integer num = (Integer) next.get(0);
                    if (num != null) {
                        if (num.intValue() == i) {
                            String str = (String) next.get(1);
                            if (str != null) {
                                arrayList.add(str);
                            }
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }
}
