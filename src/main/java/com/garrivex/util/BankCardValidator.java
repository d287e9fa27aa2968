/*
 * A lazily created shared instance checks whether a card number is 16 to 19 characters long. The
 * class also stores thirteen bank codes and thirteen anchored BIN regular expressions, alongside a
 * digits-only length pattern.
 */
package com.garrivex.util;

/**
 * Bank card validation utility.
 *
 * Holds BIN (Bank Identification Number) patterns for
 * major Chinese banks and checks card number length.
 */
public class BankCardValidator
{
	private static BankCardValidator instance;

	private String[] bankNames = {
		"PSBC", "ABC", "GDB", "HXB", "COMM", "SZPAB",
		"SPDB", "CMB", "ICBC", "CCB", "CMBC", "BOC", "CITIC"
	};

	private String binPattern1 = "^(622188|621098|621096|622150|621095|622151|621599|620062|621285|621674|621797|621798|621799|623218|623219|623698|623699|623686)\\d{13}$";
	private String binPattern2 = "^(622848|622845|622846|622849|622821|622841|622827|622843|622825)\\d{13}$";
	/**
	 * Each pattern is a prefix group followed by a fixed digit count; here a 4-digit prefix plus
	 * 15 digits accepts only 19-digit numbers, such as 6225 followed by 15 digits.
	 */
	private String binPattern3 = "^(6225|6214|9111)\\d{15}$";
	private String binPattern4 = "^(6226|6230)\\d{12}$";
	/**
	 * The alternatives in the trailing group allow two lengths: a 6-digit prefix plus 13 or 11
	 * digits accepts 19- or 17-digit numbers.
	 */
	private String binPattern5 = "^(622262|622260|622258|601428|405512)(\\d{13}|\\d{11})$";
	private String binPattern6 = "^(622298|622535|622536|622538|622539|622983|622986|622989|998800|621626|623058)(\\d{10}|\\d{13})$";
	private String binPattern7 = "^(621792|621721|621722|621723|621795|621796|984301|622521|622522|622517|622523|622519|622520)\\d{10}$";
	private String binPattern8 = "^(94650|622580|622588|622588|402658|621299|622609|621485|468203|512425|621286|621486|410062|524011|623126)(\\d{10}|\\d{11})$";
	private String binPattern9 = "^(6222|6212|6215|95588|621723)(\\d{15}|\\d{13})$";
	private String binPattern10 = "^(6212|6210|6217|6236|4367|6227|6222|6214|6215|6216)\\d{15}$";
	private String binPattern11 = "^(622622|622617|622620|622619|621691|622618|622616|622615|421393|421865|472067|472068|427570|427571)\\d{10}$";
	private String binPattern12 = "^(4563|6215|6217|6216|6013|6213|6200|6212)\\d{15}$";
	private String binPattern13 = "^(621777|621773|621768|622691|622696|622698|621769|621773|622690)\\d{10}$";

	/**
	 * Matches only strings made entirely of 16 to 19 digits, so unlike isValidCardLength it
	 * rejects letters and spaces.
	 */
	private String cardNumberPattern = "^(\\d{16}|\\d{17}|\\d{18}|\\d{19})$";

	/**
	 * Get singleton instance.
	 */
	public static BankCardValidator getInstance()
	{
		if (instance == null)
		{
			instance = new BankCardValidator();
		}

		return instance;
	}

	/**
	 * Check if the card number has a length of 16 to 19 characters.
	 */
	public boolean isValidCardLength(String cardNumber, String bankCode)
	{
		// A null cardNumber short-circuits to false before length() is called. Otherwise the
		// length bounds decide, so a 16-character string passes and a 15- or 20-character one
		// fails, whatever its characters.
		return (cardNumber != null && cardNumber != "" && cardNumber.length() >= 16 && cardNumber.length() <= 19);
	}
}
