/*
 * Holds one result record of fifteen fields: ids, a success flag, sequence and trace numbers, card
 * and payment type codes, contract and additional card text, an Exception string and an ECR type
 * code. Every field is public and also has a plain getter and setter, so callers may use either
 * path. Neither path checks or converts values. No field has an initializer, so a fresh instance
 * holds zeros, false and null strings until something sets them.
 */
package de.meltadex.gastronetterminal.rest.bean;

public class  EcrZvtResponseWrapper
{
	/**
	 * The long ids are primitives, so an id that was never set reads as 0 and looks the same as a
	 * real id of 0.
	 */
	public long TerminalReceiptId;
	public long TerminalId;
	public long TransactionId;
	/**
	 * A primitive boolean, so a result whose flag was never set reads as false and looks the same
	 * as an explicit false.
	 */
	public boolean Success;
	public long SequenceNumber;
	public long TraceNumber;
	public int CardTypeId;
	public String CardTypeName;
	public int PaymentType;
	public String CreditCardContractNumber;
	public String CreditCardAdditional;
	/**
	 * Inside this class, the simple name Exception used in an expression refers to this String
	 * field, not to java.lang.Exception, because Java resolves such a name to the variable first.
	 */
	public String Exception;
	public long Id;
	public long RegisterReceiptId;
	public int EcrType;

	
	/**
	 * Takes no arguments and sets no field, so every value stays at its Java default.
	 */
	public EcrZvtResponseWrapper() 
	{
		super();
	}

	public long getTerminalReceiptId() {
		return TerminalReceiptId;
	}

	public void setTerminalReceiptId(long terminalReceiptId) {
		TerminalReceiptId = terminalReceiptId;
	}

	public long getTerminalId() {
		return TerminalId;
	}

	public void setTerminalId(long terminalId) {
		TerminalId = terminalId;
	}

	public long getTransactionId() {
		return TransactionId;
	}

	public void setTransactionId(long transactionId) {
		TransactionId = transactionId;
	}

	public boolean isSuccess() {
		return Success;
	}

	public void setSuccess(boolean success) {
		Success = success;
	}

	public long getSequenceNumber() {
		return SequenceNumber;
	}

	public void setSequenceNumber(long sequenceNumber) {
		SequenceNumber = sequenceNumber;
	}

	public long getTraceNumber() {
		return TraceNumber;
	}

	public void setTraceNumber(long traceNumber) {
		TraceNumber = traceNumber;
	}

	public int getCardTypeId() {
		return CardTypeId;
	}

	public void setCardTypeId(int cardTypeId) {
		CardTypeId = cardTypeId;
	}

	public String getCardTypeName() {
		return CardTypeName;
	}

	public void setCardTypeName(String cardTypeName) {
		CardTypeName = cardTypeName;
	}

	public int getPaymentType() {
		return PaymentType;
	}

	public void setPaymentType(int paymentType) {
		PaymentType = paymentType;
	}

	public String getCreditCardContractNumber() {
		return CreditCardContractNumber;
	}

	public void setCreditCardContractNumber(String creditCardContractNumber) {
		CreditCardContractNumber = creditCardContractNumber;
	}

	public String getCreditCardAdditional() {
		return CreditCardAdditional;
	}

	public void setCreditCardAdditional(String creditCardAdditional) {
		CreditCardAdditional = creditCardAdditional;
	}

	public String getException() {
		return Exception;
	}

	public void setException(String exception) {
		Exception = exception;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}

	public long getRegisterReceiptId() {
		return RegisterReceiptId;
	}

	public void setRegisterReceiptId(long registerReceiptId) {
		RegisterReceiptId = registerReceiptId;
	}

	public int getEcrType() {
		return EcrType;
	}

	public void setEcrType(int ecrType) {
		EcrType = ecrType;
	}

	/**
	 * Joins every field as name=value in declaration order. A null string prints as the text null,
	 * and no value is quoted or escaped.
	 */
	@Override
	public String toString() {
		return "EcrZvtResponseWrapper [" +
				"TerminalReceiptId=" + TerminalReceiptId + 
				", TerminalId=" + TerminalId + 
				", TransactionId=" + TransactionId + 
				", Success=" + Success + 
				", SequenceNumber=" + SequenceNumber + 
				", TraceNumber=" + TraceNumber + 
				", CardTypeId=" + CardTypeId + 
				", CardTypeName=" + CardTypeName + 
				", PaymentType=" + PaymentType + 
				", CreditCardContractNumber=" + CreditCardContractNumber + 
				", CreditCardAdditional=" + CreditCardAdditional + 
				", Exception=" + Exception + 
				", Id=" + Id + 
				", RegisterReceiptId=" + RegisterReceiptId + 
				", EcrType=" + EcrType + 
				"]";
	}

	
}
