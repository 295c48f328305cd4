/*
 * String helpers for talking to the server and for showing HTML: hex digests and HMACs for
 * signing, AES opening and sealing of strings, and jsoup rewrites of HTML fragments. The HTML
 * methods parse the input into a full document, change the body style and every image, and return
 * the serialised document; on any parse error they hand back the input unchanged.
 */
package com.milara.bmfclubapp.utils;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.nodes.Element;

public class HtmlUtils {

    /**
     * MD5 of the text as 32 lowercase hex digits; signs requests.
     */
    public static String digest(String text) {
        try {
            // MD5 is an algorithm every Java platform must provide, so the checked exception is
            // wrapped instead of being passed to callers.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a media address sent as "data$$iv": data is Base64 of AES/CBC/PKCS5 cipher text, the key
     * is cut or zero-filled to 16 bytes. Gives "" when the text does not open.
     */
    public static String decrypt(String data, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A key of 20 bytes keeps its first 16, and one of 10 bytes gets 6 zero bytes added;
            // the IV is sized the same way.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            byte[] ivBytes = Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(ivBytes));
            // Bad Base64, a wrong key or bad padding all throw here and fall into the catch, which
            // logs the error and returns the empty string.
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.logException("HtmlUtils", "decrypt", e);
            return "";
        }
    }

    /**
     * HMAC-SHA256 of the data under the key, as lowercase hex; signs WeChat Pay requests.
     */
    public static String hmacSha256(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key string's UTF-8 bytes are used as they are, at any length.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as two digits, with negative bytes shown as their unsigned value:
            // 15 gives "0f" and -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * The text sealed under the key (AES, the key cut or zero-filled to 16 bytes) as URL-safe
     * Base64: what a ticket's QR code carries, for check-in to open.
     */
    public static String sign(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            // URL_SAFE uses - and _ in place of + and /, and NO_WRAP leaves out line breaks, so
            // the result is a single line that fits in a QR code.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A description as the server stores it, its markup escaped (&lt;p&gt;...), made HTML again.
     */
    public static String formatContent(String html) {
        // false means the text is not inside an attribute; "&lt;p&gt;" becomes "<p>".
        return org.jsoup.parser.Parser.unescapeEntities(html, false);
    }

    public static String htmlToText(String html) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            // Returns the text without tags and with whitespace collapsed; if parsing fails, the
            // original markup is returned.
            html = document.text();
        } catch (Exception e) {
        }
        return html;
    }

    public static String fitImagesWidth(String html) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            // Sets the style on the body element, replacing any style already there.
            document.body().attr("style", "word-break:break-all;");

            // Each image is set to the container width with its height following its ratio, so
            // wide pictures do not overflow the view.
            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            // Serialises the whole document, so a fragment comes back wrapped in html, head and
            // body tags.
            html = document.toString();
        } catch (Exception e) {

        }
        return html;
    }

    @SuppressLint("DefaultLocale")
    public static String addPadding(String html, int padding) {
        return applyPadding(html, padding, padding, padding, padding);
    }

    @SuppressLint("DefaultLocale")
    public static String addTopPadding(String html, int padding) {
        return applyPadding(html, 0, 0, 0, padding);
    }

    @SuppressLint("DefaultLocale")
    public static String applyPadding(String html, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        try {

            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            // Paddings are CSS pixels in left, top, right, bottom order; the body's existing style
            // attribute is replaced, and long words may break at any character.
            document.body().attr("style", String.format("padding-left:%dpx;padding-top:%dpx;padding-right:%dpx;padding-bottom:%dpx;word-break:break-all;", paddingStart, paddingTop, paddingEnd, paddingBottom));


            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            html = document.toString();
        } catch (Exception e) {
        }
        return html;
    }

    @SuppressLint("DefaultLocale")
    public static String applyPaddingWhiteText(String html, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        try {

            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            // Same as applyPadding, with the body text also set to white.
            document.body().attr("style", String.format("padding-left:%dpx;padding-top:%dpx;padding-right:%dpx;padding-bottom:%dpx;word-break:break-all;color:white", paddingStart, paddingTop, paddingEnd, paddingBottom));


            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            html = document.toString();
        } catch (Exception e) {
        }
        return html;
    }
}
