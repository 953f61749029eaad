/*
 * Keeps a random 16-byte key in app preferences, stored only in encrypted form under RSA key pairs
 * held in the Android keystore. The constructor first makes sure the two RSA pairs exist. It then
 * tries to decrypt a saved key, picking the PKCS1 path or the OAEP path by which preference entry
 * is present, and records that choice in keyMode. If nothing is saved or decryption throws, it
 * generates a fresh key, encrypts it with OAEP and saves it. The encrypt and decrypt helpers pick
 * their padding from keyMode, so they give matching results only after the constructor has set it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.util.Calendar;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public final class KeyStoreCrypto {
    /**
     * Base for both keystore aliases and for the name of the preferences file ("_crypt" suffix)
     * that holds the encrypted key.
     */
    private static final String APP_ALIAS = "emtgfanplaapp";

    private static final String APP_ALIAS_M = APP_ALIAS + "_m";

    /**
     * Shared instance; PushPrefs creates it lazily while holding the lock on this class, and
     * nothing in this class assigns it.
     */
    public static KeyStoreCrypto instance = null;

    /**
     * The 16-byte secret, all zero until the constructor either replaces it with the decrypted
     * bytes or fills it with random bytes.
     */
    public byte[] key;

    /**
     * Handle to the loaded AndroidKeyStore; initKeyStore must run before any key getter, since
     * they all dereference it.
     */
    public KeyStore keyStore;

    /**
     * 0 means no key has been loaded; otherwise it holds the API-level constant naming the storage
     * scheme (JELLY_BEAN_MR2 for the PKCS1 entry, M for the OAEP entry). encryptWithAlias and
     * decryptWithAlias use OAEP only when it equals M.
     */
    public int keyMode = 0;

    // Loads the stored database key, or generates and stores a new one
    public KeyStoreCrypto(Context context) {
        key = new byte[16];
        // Runs first so both RSA pairs exist before any decrypt call looks them up.
        initKeyStore();

        String ldk = getPrefString(context, "default-keystore");
        String mdk = getPrefString(context, "default-keystore-m");

        // The PKCS1 entry takes precedence when both are present; with only default-keystore-m
        // saved, keyMode becomes M (23).
        if (ldk.length() > 0) {
            keyMode = Build.VERSION_CODES.JELLY_BEAN_MR2;
        } else if (mdk.length() > 0) {
            keyMode = Build.VERSION_CODES.M;
        }

        // Base64 decoding and decryption both sit inside this try, so a corrupt entry or a key
        // pair that no longer matches the ciphertext ends in the catch below.
        try {
            if (keyMode == Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mdk = getPrefString(context, "default-keystore");
                byte[] savedKey = Base64.decode(mdk, Base64.DEFAULT);
                key = decryptLegacy(context, savedKey);
            } else if (keyMode == Build.VERSION_CODES.M) {
                mdk = getPrefString(context, "default-keystore-m");
                byte[] savedKey = Base64.decode(mdk, Base64.DEFAULT);
                key = decryptWithAlias(APP_ALIAS_M, savedKey);
            } else {
                keyMode = 0;
            }
        } catch (Exception e) {
            e.toString();
            // Resetting to 0 discards the saved key and makes the block below generate and store a
            // new one.
            keyMode = 0;
        }

        try {
            String encryptKeyString;
            // Reached with keyMode 0 both on first run and after a failed load; the new key is
            // always written to the OAEP entry.
            if (keyMode == 0) {
                SecureRandom random = new SecureRandom();
                random.nextBytes(key);
                encryptKeyString = Base64.encodeToString(key, Base64.DEFAULT);
                // Set before encrypting so encryptWithAlias picks OAEP, which is the cipher
                // decryptWithAlias will use on the next launch when this entry is read back.
                keyMode = Build.VERSION_CODES.M;

                // Checks again that the RSA pair exists before encrypting with its public key.
                initKeyStore();
                encryptKeyString = Base64.encodeToString(encryptWithAlias(APP_ALIAS_M, key), Base64.DEFAULT);
                SharedPreferences crypt = context.getSharedPreferences(APP_ALIAS + "_crypt", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = crypt.edit();
                editor.putString("default-keystore-m", encryptKeyString);
                // commit writes synchronously, so the encrypted key is stored before the
                // constructor returns.
                editor.commit();
            }
        } catch (Exception e) {
            e.toString();
            // Generation or storage failures here surface as a RuntimeException from the
            // constructor.
            throw new RuntimeException("getEncryptDatabaseKey KEY generate Failed : " + e.toString());
        }
    }

    /**
     * Returns the string stored under key in the same preferences file the constructor writes to,
     * or an empty string when absent, which the constructor treats as no saved key.
     */
    public final String getPrefString(Context context, String key) {
        String value = "";

        SharedPreferences crypt = context.getSharedPreferences(APP_ALIAS + "_crypt", Context.MODE_PRIVATE);
        value = crypt.getString(key, value);

        return value;
    }

    /**
     * Builds the older key-pair spec used by generateLegacyKeyPair: subject CN=<alias>, valid from
     * now until 50 years ahead, and a time-seeded pseudo-random serial made non-negative by
     * negation.
     */
    public final KeyPairGeneratorSpec buildKeySpec(Context context, String alias) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 50);

        long serialNumber = (new Random(System.currentTimeMillis()).nextLong());
        if (serialNumber < 0) {
            serialNumber *= -1;
        }

        final KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context).setAlias(alias)
                .setSubject(new X500Principal(String.format("CN=%s", alias)))
                .setSerialNumber(BigInteger.valueOf(serialNumber)).setStartDate(start.getTime()).setEndDate(end.getTime());

        return builder.build();
    }


    /**
     * Opens the AndroidKeyStore and creates the RSA pair for APP_ALIAS_M and for the IV alias when
     * either is missing; load(null) is needed before the keystore can be queried. Existing pairs
     * are kept, so repeated calls do not replace keys.
     */
    public final void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            if (!keyStore.containsAlias(APP_ALIAS_M)) {
                generateRsaKeyPair(APP_ALIAS_M);
            }
            if (!keyStore.containsAlias("iv_emtgfanplaapp_m")) {
                generateRsaKeyPair("iv_emtgfanplaapp_m");
            }

        } catch (Exception e) {
            e.toString();
            throw new RuntimeException("Unable Prepare key. " + e);
        }
    }

    /**
     * Generates an RSA pair through the older KeyPairGeneratorSpec; only getMasterPrivateKey calls
     * it, when APP_ALIAS_M is missing.
     */
    public final KeyPair generateLegacyKeyPair(Context context, String alias) {
        KeyPairGenerator generator;
        try {
            generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(buildKeySpec(context, alias));
        } catch (Exception e) {
            throw new RuntimeException("create pare key failed. " + e);
        }
        return generator.generateKeyPair();
    }

    /**
     * Creates a keystore RSA pair authorised for encrypt and decrypt with OAEP padding and SHA-256
     * or SHA-512 digests only.
     */
    public final KeyPair generateRsaKeyPair(String alias) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
            KeyGenParameterSpec parameterSpec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                    .build();

            generator.initialize(parameterSpec);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new RuntimeException("create pare key failed. " + e);
        }
    }

    /**
     * Private key for the PKCS1 path; falls back to generating a new pair under APP_ALIAS_M, whose
     * private key cannot decrypt ciphertext made under an earlier pair.
     */
    public final PrivateKey getMasterPrivateKey(Context context) {
        try {
            if (keyStore.containsAlias(APP_ALIAS_M)) {
                return (PrivateKey) keyStore.getKey(APP_ALIAS_M, null);
            } else {
                return generateLegacyKeyPair(context, APP_ALIAS_M).getPrivate();
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable Private Key. " + e);
        }
    }

    /**
     * Returns the stored private key for alias, generating a fresh pair when the alias is absent.
     */
    public final PrivateKey getPrivateKey(String alias) {
        try {
            if (keyStore.containsAlias(alias)) {
                return (PrivateKey) keyStore.getKey(alias, null);
            } else {
                return generateRsaKeyPair(alias).getPrivate();
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable Private Key. " + e);
        }
    }

    /**
     * Reads the public key from the alias's certificate, or from a freshly generated pair when
     * absent; encryption uses this key and decryption uses getPrivateKey on the same alias.
     */
    public final PublicKey getPublicKey2(String alias) {
        try {
            if (keyStore.containsAlias(alias)) {
                return keyStore.getCertificate(alias).getPublicKey();
            } else {
                return generateRsaKeyPair(alias).getPublic();
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable Public Key. " + e);
        }
    }

    /**
     * Encrypts key with the public key of alias, using OAEP with SHA-256 when keyMode is M and
     * PKCS1 otherwise. The input goes through a single doFinal, so it must fit in one RSA block.
     */
    public final byte[] encryptWithAlias(String alias, byte[] key) {
        try {
            Cipher cipher;
            if (keyMode == Build.VERSION_CODES.M) {
                cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            }

            // Pairs SHA-256 for the main digest with SHA-1 for MGF1; decryptWithAlias builds the
            // identical spec, and both sides must agree for decryption to succeed.
            OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            PublicKey publicKey = getPublicKey2(alias);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, spec);
            return cipher.doFinal(key);
        } catch (Exception e) {
            throw new RuntimeException("Encryption failed. " + e);
        }
    }

    /**
     * Decrypts entries written under the JELLY_BEAN_MR2 scheme with PKCS1 padding and the master
     * private key; no OAEP parameters are passed.
     */
    public final byte[] decryptLegacy(Context context, byte[] encryptedBytes) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey privateKey = getMasterPrivateKey(context);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Decryption failed. " + e);
        }
    }

    /**
     * Inverse of encryptWithAlias: same keyMode-based cipher choice and OAEP spec, using the
     * alias's private key.
     */
    public final byte[] decryptWithAlias(String alias, byte[] encryptedBytes) {
        try {
            Cipher cipher;
            if (keyMode == Build.VERSION_CODES.M) {
                cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            } else {
                cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            }
            OAEPParameterSpec spec = new OAEPParameterSpec("SHA-256", "MGF1", new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);
            PrivateKey privateKey = getPrivateKey(alias);

            cipher.init(Cipher.DECRYPT_MODE, privateKey, spec);
            return cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            throw new RuntimeException("Decryption failed. " + e);
        }
    }
}
