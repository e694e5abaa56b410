/*
 * Spells a non-negative long of up to twelve digits as English words. convert pads the number to
 * twelve digits and cuts it into four three-digit groups. It spells each group with
 * convertLessThanOneThousand, adds the billion, million and thousand scale words, then trims and
 * collapses the spacing.
 */
package com.oreilly.android.property;

import java.text.DecimalFormat;

public class EnglishNumberToWords {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private EnglishNumberToWords() {
    }

    /**
     * Indexed by the tens digit, and each word starts with a space so pieces can be joined
     * directly; indexes 0 and 1 are never reached because values below 20 go to numNames.
     */
    private static final String tensNames[] = { "", " ten", " twenty",
            " thirty", " forty", " fifty", " sixty", " seventy", " eighty",
            " ninety" };

    /**
     * Words for 0 to 19, indexed by value; index 0 is empty, so a zero part adds nothing.
     */
    private static final String numNames[] = { "", " One", " Two", " Three", " Four",
            " Five", " Six", " Seven", " Eight", " Nine", " ten",
            " eleven", " twelve", " thirteen", " fourteen", " fifteen",
            " sixteen", " seventeen", " eighteen", " nineteen" };

    public static String convert(long number) {
        // 0 to 999 999 999 999
        if (number == 0) { return "zero"; }

        String snumber = Long.toString(number);

        // pad with "0"
        String mask = "000000000000";
        DecimalFormat df = new DecimalFormat(mask);
        // Example: 1234567 formats as "000001234567", giving the groups 0, 1, 234 and 567.
        snumber = df.format(number);

        // XXXnnnnnnnnn 
        int bilions = Integer.parseInt(snumber.substring(0,3));
        int millions  = Integer.parseInt(snumber.substring(3,6)); 
        int hundredThousands = Integer.parseInt(snumber.substring(6,9)); 
        int thousands = Integer.parseInt(snumber.substring(9,12)); 
        
        String tradBillions;
        switch (bilions) {
        case 0:
            tradBillions = "";
            break;
        case 1 :
            tradBillions = convertLessThanOneThousand(bilions)
                    + " billion ";
            break;
        default :
            tradBillions = convertLessThanOneThousand(bilions)
                    + " billion ";
        }
        String result =  tradBillions;

        String tradMillions;
        switch (millions) {
        case 0:
            tradMillions = "";
            break;
        case 1 :
            tradMillions = convertLessThanOneThousand(millions)
                    + " million ";
            break;
        default :
            tradMillions = convertLessThanOneThousand(millions)
                    + " million ";
        }
        result =  result + tradMillions;

        String tradThousand;
        switch (hundredThousands) {
        case 0:
            tradThousand = "";
            break;
        case 1 :
            tradThousand = "One thousand ";
            break;
        default :
            tradThousand = convertLessThanOneThousand(hundredThousands) 
                    + " thousand ";
        }
        result =  result + tradThousand;

        // Continuing the example: " One million " + " Two hundred thirty Four thousand " + " Five
        // hundred sixty Seven", which the clean-up below turns into "One million Two hundred
        // thirty Four thousand Five hundred sixty Seven".
        result =  result + convertLessThanOneThousand(thousands);

        // drop leading and trailing blanks and collapse repeated blanks between words
        result = result.replaceAll("^\\s+|\\s+$", "").replaceAll("\\b\\s{2,}\\b", " ");
        return result;
    }

    static String convertZeroToHundred(int number)
    {
		int tensDigit = number / 10;
		int lastDigit = number % 10;

		if (tensDigit == 1 || tensDigit == 7 || tensDigit == 9) {
			lastDigit += 10;
		}
		return "";
    }

    /**
     * Spells 0 to 999. When the last two digits are below 20 they index numNames directly;
     * otherwise the units word and then the tens word are taken. Example: 234 becomes " Four",
     * then " thirty Four", then " Two hundred thirty Four"; 115 becomes " One hundred fifteen"; 0
     * gives "".
     */
    private static String convertLessThanOneThousand(int number) {
        String soFar;

        if (number % 100 < 20){
            soFar = numNames[number % 100];
            number /= 100;
        }
        else {
            soFar = numNames[number % 10];
            number /= 10;

            soFar = tensNames[number % 10] + soFar;
            number /= 10;
        }
        if (number == 0) return soFar;
        return numNames[number] + " hundred" + soFar;
    }
}
