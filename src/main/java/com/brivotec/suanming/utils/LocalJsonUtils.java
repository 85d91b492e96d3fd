/*
 * Reads one asset file into a string, and turns JSON text into an object of a given class with
 * Gson.
 */
package com.brivotec.suanming.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Reads the JSON files under assets/.
 */
public class LocalJsonUtils {

    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            // "\\A" matches only at the start of input, so next() returns the whole file as one
            // token. An empty file makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing asset becomes an unchecked exception that names the file.
            throw new IllegalStateException("asset " + fileName, e);
        }
    }

    public static <T> T JsonToObject(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
