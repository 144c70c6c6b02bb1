/*
 * Measures elapsed milliseconds as a stored sum plus the time since startTime, or as the sum alone
 * once onlySum is called, and splits the result into hours, minutes and seconds. Both formatters
 * reuse one StringNumber buffer: each clears it, writes a template, then overlays the digits.
 */
package selravan;

public class Clock {
	private long startTime;
	private int sum;
	private boolean onlySum;
	String hourMinute = "00:00:00";
	String hourMinute2 = "00h 00min";

	public void startTime() {
		startTime = System.currentTimeMillis();
	}

	public int getElapsedTimeMillis() {
		// Unless onlySum is set, startTime must be called first, because startTime is 0 until
		// then.
		return onlySum ? sum : (int) (sum + (System.currentTimeMillis() - startTime));
	}

	public int getSeconds() {
		int seconds = getElapsedTimeMillis() / 1000;
		return seconds % 60;

	}

	public int getMinutes() {

		int minutes = getElapsedTimeMillis() / 1000;
		// e.g. 3,725,000 ms is 3725 s: hours 1, minutes 125 / 60 = 2, seconds 5.
		return (minutes % 3600) / 60;
	}

	public int getHours() {
		int hours = getElapsedTimeMillis() / 1000;
		return (hours / 3600);

	}

public void setSum(int sum) {
		this.sum = sum;
	}

public void feedSeconds(int sec) {
	// Replaces the sum instead of adding to it.
	sum =  sec * 1000;
}

public void onlySum() {
	onlySum = true;
}

	StringNumber string = new StringNumber();

	@SuppressWarnings("static-access")
	public String getTimeString() {
		string.allEmpty();
		string.insertText(0, hourMinute);

		int i = 0;
		int numAux = getHours();

		// two-digit values start at the field, single digits at its second position
		if (numAux >= 10)
			string.insertNumber(i, numAux);
		else
			string.insertNumber(1, numAux);

		i = i + 3;
		numAux = getMinutes();
		if (numAux >= 10)
			string.insertNumber(i, numAux);
		else
			string.insertNumber(4, numAux);

		i = i + 3;
		numAux = getSeconds();
		if (numAux >= 10)
			string.insertNumber(i, numAux);
		else
			string.insertNumber(7, numAux);

		return string.getText().toString();
	}

	@SuppressWarnings("static-access")
	public String getTimeString2() {
		string.allEmpty();
		string.insertText(0, hourMinute2);

		int i = 0;
		int numAux = getHours();

		if (numAux >= 10)
			string.insertNumber(i, numAux);
		else
			string.insertNumber(1, numAux);

		// In "00h 00min", minutes start at position 4, so single digits go at 5.
		i = i + 4;
		numAux = getMinutes();
		if (numAux >= 10)
			string.insertNumber(i, numAux);
		else
			string.insertNumber(5, numAux);

		return string.getText().toString();
	}

}
