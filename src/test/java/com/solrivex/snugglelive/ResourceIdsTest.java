package com.solrivex.snugglelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The app's R is written by aapt; src/main/java/.../R.java is the first commit's R, kept in the tree
 * but not compiled. Every field of the kept R that the generated R also has must hold the same value
 * (ints, styleable arrays, styleable indices): build-android-res.sh pins them with public.xml.
 */
public class ResourceIdsTest {
    static final String KEPT_R = "src/main/java/com/solrivex/snugglelive/R.java";

    @Test
    public void generatedRKeepsTheFirstCommitIds() throws Exception {
        Map<String, String> kept = parseKeptR();
        List<String> wrong = new ArrayList<>();
        int same = 0;
        for (Map.Entry<String, String> e : kept.entrySet()) {
            String[] key = e.getKey().split(" ");
            Field f = field(key[0], key[1]);
            if (f == null) continue; // not in src/main/res (yet): no such resource in the build
            Object v = f.get(null);
            // Arrays are printed as "[1, 2]" to match the List.toString form parseKeptR stores;
            // ints as decimal.
            String now = v instanceof int[] ? Arrays.toString((int[]) v) : String.valueOf(v);
            if (now.equals(e.getValue())) same++;
            else wrong.add(e.getKey() + ": kept R " + e.getValue() + ", aapt " + now);
        }
        assertEquals("fields that differ from the kept R: " + wrong, 0, wrong.size());
        System.out.println("kept R fields: " + kept.size() + ", in the build and equal: " + same);
        // Keeps the check from passing with next to nothing compared, for example if almost no
        // kept field were found in the build.
        assertTrue(same >= 20);
    }

    private static Field field(String type, String name) {
        try {
            // Nested R classes are named like R$id; getField finds public fields only, and a
            // missing class or field counts as not in the build.
            return Class.forName(R.class.getName() + "$" + type).getField(name);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** "type name" -> value as the generated R prints it: "123" or "[1, 2]". */
    static Map<String, String> parseKeptR() throws IOException {
        // Comments are removed before matching so fields that are commented out are not read; (?s)
        // lets a block comment span lines.
        String text = new String(Files.readAllBytes(Paths.get(KEPT_R)), "UTF-8")
                .replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("//[^\n]*", " ");
        // Three alternatives: a class header, an int[] with its braces, or a single int. Hex
        // values go through Integer.decode, so 0x7f010000 is stored as 2130771968.
        Matcher m = Pattern.compile("class\\s+(\\w+)\\s*\\{|int\\s*\\[\\s*\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}"
                + "|int\\s+(\\w+)\\s*=\\s*(\\w+)").matcher(text);
        Map<String, String> fields = new HashMap<>();
        // Holds the latest class header seen; each field is filed under the nested class that was
        // opened last.
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
            } else if (m.group(2) != null) {
                List<Integer> values = new ArrayList<>();
                // Blank pieces are skipped, so a trailing comma is ignored and an empty array
                // gives "[]".
                for (String s : m.group(3).split(",")) if (!s.isBlank()) values.add(Integer.decode(s.trim()));
                fields.put(type + " " + m.group(2), values.toString());
            } else {
                // Keys are "type name"; a second field with the same key would replace the first.
                fields.put(type + " " + m.group(4), String.valueOf(Integer.decode(m.group(5))));
            }
        }
        return fields;
    }
}
