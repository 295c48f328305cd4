package com.milara.bmfclubapp.utils;

import android.annotation.SuppressLint;

import java.util.Iterator;

import org.jsoup.nodes.Element;

public class HtmlUtils2 {

    /**
     * On any parse failure the input is returned unchanged.
     */
    public static String htmlToText(String html) {
        try {
            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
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

            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                // Makes every image fill the container width and keep its aspect ratio.
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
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
        // Argument order is start, top, end, bottom, so this pads only the bottom despite the
        // name.
        return applyPadding(html, 0, 0, 0, padding);
    }

    @SuppressLint("DefaultLocale")
    public static String applyPadding(String html, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        try {

            org.jsoup.nodes.Document document = org.jsoup.Jsoup.parse(html);
            // The String.format pattern has only %d, so the default-locale lint is suppressed.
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
            // Same as applyPadding with white text added; a parse failure returns the original
            // html without any styling.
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
