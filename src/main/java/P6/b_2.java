/*
 * Wraps a g_2 handle as a K6.c_2. Method a(...) runs the handle's primary entry (i) on the input
 * and combines that entry's identifier bytes with the output through K_2.t. Method b(...) treats
 * the first 5 bytes of a longer input as an identifier and tries each entry the handle's A returns
 * for it on the remaining bytes. It then falls back to the entries listed under K6.b_2.a on the
 * whole input. Apart from the handle and the two f_2 fields set in the constructor, an instance
 * keeps no state between calls.
 */
package P6;

import A.g_2;

import K6.k_2;

import R6.h_2;
import R6.r_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import w6.f_2;

import z9.K_2;

public final class b_2 implements K6.c_2 {

    public final g_2 a;
    public final f_2 b;
    public final f_2 c;

    public b_2(g_2 keysetHandle) {
        this.a = keysetHandle;
        boolean empty = ((U6.a_2) keysetHandle.u).a.isEmpty();
        f_2 unmonitored = r_2.a;
        if (!empty) {
            R6.g_2 g = (R6.g_2) h_2.b.a.get();
            if (g == null) {
                g = h_2.c;
            }
            r_2.a(keysetHandle);
            g.getClass();
            this.b = unmonitored;
            this.c = unmonitored;
        } else {
            this.b = unmonitored;
            this.c = unmonitored;
        }
    }

    @Override
    public final byte[] a(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        f_2 m = this.b;
        g_2 keysetHandle = this.a;
        try {
            k_2 primaryEntry = (k_2) keysetHandle.i;
            byte[] keysetIdentifier = primaryEntry.c;
            // The copy is made only when c is non-null, so K_2.t receives null for an entry
            // without identifier bytes.
            if (keysetIdentifier != null) {
                keysetIdentifier = Arrays.copyOf(keysetIdentifier, keysetIdentifier.length);
            }
            byte[] sealed = ((K6.c_2) primaryEntry.b).a(plaintext, aad);
            byte[] result = K_2.t(keysetIdentifier, sealed);
            int keyId = primaryEntry.f;
            m.getClass();
            return result;
        } catch (GeneralSecurityException e) {
            m.getClass();
            throw e;
        }
    }

    @Override
    public final byte[] b(byte[] ciphertext, byte[] aad) throws GeneralSecurityException {
        // Only inputs longer than 5 bytes are split. For example, a 6-byte input gives a 5-byte
        // identifier and a 1-byte payload, while an input of 5 bytes or fewer skips straight to
        // the fallback pass.
        boolean hasIdentifier = ciphertext.length > 5;
        g_2 keysetHandle = this.a;
        f_2 m = this.c;

        if (hasIdentifier) {
            byte[] keysetIdentifier = Arrays.copyOf(ciphertext, 5);
            byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);

            List<k_2> matching = (List<k_2>) keysetHandle.A(keysetIdentifier);
            for (k_2 entry : matching) {
                try {
                    byte[] plaintext = ((K6.c_2) entry.b).b(payload, aad);
                    m.getClass();
                    return plaintext;
                } catch (GeneralSecurityException e) {
                    c_2.a.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }

        // Fallback entries get the full input, including any first 5 bytes that matched no entry,
        // and their failures are dropped without logging.
        List<k_2> rawEntries = (List<k_2>) keysetHandle.A(K6.b_2.a);
        for (k_2 entry : rawEntries) {
            try {
                byte[] plaintext = ((K6.c_2) entry.b).b(ciphertext, aad);
                m.getClass();
                return plaintext;
            } catch (GeneralSecurityException ignored) {
            }
        }

        m.getClass();
        // Reached when every candidate in both passes failed, or both lists were empty.
        throw new GeneralSecurityException("decryption failed");
    }
}
