/*
 * Lists every three-digit combination of a string of distinct digits, keeping the digits in input
 * order. main reads one token from standard input and prints the count and each result.
 * generateThreeValueSubsets validates the input, clears the shared subsets list, fills it through
 * the recursion and returns a copy.
 */
package com.obdadex.aryanmatka.activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class ThreeValueSubsets {

    private List<String> subsets;

    public ThreeValueSubsets() {
        this.subsets = new ArrayList<>();
    }

    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        System.out.println("Enter a string of unique digits from '0' to '9':");
        String input = scanner.next();

        ThreeValueSubsets generator = new ThreeValueSubsets();
        List<String> results = generator.generateThreeValueSubsets(input);

        System.out.println("Total subsets of three values: " + results.size());
        for (String subset : results) {
            System.out.println(subset);
        }
    }

    public List<String> generateThreeValueSubsets(String input) {
        if (!isValidInput(input)) {
            throw new IllegalArgumentException("Invalid input. The string should only contain unique digits from '0' to '9'.");
        }

        subsets.clear();
        generateCombinations(input, 3, "");
        return new ArrayList<>(subsets);
    }

    /**
     * Rejects input longer than ten characters, any non-digit and any repeated digit. The empty
     * string passes.
     */
    private boolean isValidInput(String input) {
        if (input.length() > 10) return false;

        boolean[] seen = new boolean[10];
        for (char c : input.toCharArray()) {
            if (c < '0' || c > '9') return false;
            int index = c - '0';
            if (seen[index]) return false;
            seen[index] = true;
        }

        return true;
    }

    /**
     * Each level appends one later digit and recurses on the rest, storing a result once it has
     * three digits. Example: "0123" gives 012, 013, 023 and 123; fewer than three digits give
     * none.
     */
    private void generateCombinations(String input, int length, String current) {
        if (current.length() == length) {
            subsets.add(current);
            return;
        }

        for (int i = 0; i < input.length(); i++) {
            generateCombinations(input.substring(i + 1), length, current + input.charAt(i));
        }
    }
}
