/*
 * Keeps a StringBuilder as a fixed-layout line and writes strings, digits and characters into it
 * at given indexes, padding with spaces when an index lies past the end. Writes overwrite in
 * place, so text after the written range stays, and the buffer only shrinks through eraseText.
 */
package selravan;

public class StringNumber {
    private StringBuilder text = new StringBuilder();
    public boolean changed;

    public StringBuilder getText() {
        return text;
    }

    /**
     * Pads to one past the range end so replace always overwrites exactly chars.length()
     * characters, leaving a trailing space.
     */
    public void insertText(int start, CharSequence chars) {
        newMaxSize(chars.length() + start+1);
        text.replace(start, chars.length() + start, chars.toString());

    }

    public static void main(String[] args) {
        StringNumber stringNumber = new StringNumber();
        stringNumber.insertText(0, "blaaa");
        System.out.println(stringNumber.getText());
        stringNumber.insertText(1, " bluuuuu");
        stringNumber.insertNumber(5, 1000);
        System.out.println(stringNumber.getText());
    }

    /**
     * Writes digits right to left without building a string: start 5 with 1000 pads to length 10
     * and puts 1, 0, 0, 0 at indexes 5 to 8.
     */
    public int insertNumber(int start, int number) {
        int numdigits = numdigits(number);
        newMaxSize(start + numdigits + 1);
        for (int i = 0; i < numdigits; i++) {
            int digit = number % 10;
            number = number / 10;
            text.setCharAt(start + numdigits - i - 1, Character.forDigit(digit, 10));
        }
        return numdigits;
    }

    public int insertNumberEnd(int number) {
        int numdigits = numdigits(number);
        // Right-aligns the number one character before the end: in a 10-character buffer, 42 goes
        // to indexes 7 and 8.
        int start = Math.max(0, text.length() - numdigits - 1);
        newMaxSize(start + numdigits + 1);
        for (int i = 0; i < numdigits; i++) {
            int digit = number % 10;
            number = number / 10;
            text.setCharAt(start + numdigits - i - 1, Character.forDigit(digit, 10));
        }
        return numdigits;
    }

    private void newMaxSize(int i) {
        while (text.length() < i) {
            text.append(' ');
        }
    }

    /**
     * Counts decimal digits by repeated division; 0 to 9 give 1, 1000 gives 4.
     */
    public static int numdigits(int num) {
        int len = 1;
        while (num >= 10) {
            num = num / 10;
            len++;
        }
        return len;
    }

    public void insertChar(int index, char ch) {
        if (index >= text.length()) {
            newMaxSize(index+1);
        }
        text.setCharAt(index, ch);
    }

    /**
     * Blanks every character but keeps the length.
     */
    public void allEmpty() {
        for (int i = 0; i < text.length(); i++) {
            text.setCharAt(i, ' ');
        }
    }

    public void clearAfter(int numberPosition) {
        for (int i = numberPosition; i < text.length(); i++) {
            text.setCharAt(i, ' ');
        }
    }

    public void append(char ch) {
        text.append(ch);
    }

    public void eraseText() {
        text.setLength(0);
    }
}
