/*
 * Runs ThreeValueSubsets.main with "1234" on a swapped standard input and captures what it prints,
 * then calls generateThreeValueSubsets directly on edge inputs.
 */
package com.obdadex.aryanmatka.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class ThreeValueSubsetsTest {

    @Test
    public void printsEveryThreeDigitCombinationAndRefusesRepeatsAndNonDigits() {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally block restores System.in and System.out even if main throws, so later tests
        // keep the real streams.
        try {
            System.setIn(new ByteArrayInputStream("1234\n".getBytes()));
            System.setOut(new PrintStream(printed, true));
            ThreeValueSubsets.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // Four digits give 4 choose 3 = 4 subsets, printed in ascending order after the count;
        // splitting on \R accepts any line ending.
        assertEquals(Arrays.asList("Enter a string of unique digits from '0' to '9':",
                "Total subsets of three values: 4", "123", "124", "134", "234"),
                Arrays.asList(printed.toString().split("\\R")));

        ThreeValueSubsets subsets = new ThreeValueSubsets();
        // Fewer than three digits give an empty list, while a repeated digit or a letter throws.
        assertEquals(0, subsets.generateThreeValueSubsets("12").size());
        assertThrows(IllegalArgumentException.class, () -> subsets.generateThreeValueSubsets("1231"));
        assertThrows(IllegalArgumentException.class, () -> subsets.generateThreeValueSubsets("12a"));
    }
}
