/*
 * Mutable holder pairing a tapeado flag with one or two counters.
 */
package com.selnoro.feudalia.multi_thread;

public class UDS_TapeadoConta
{
	public boolean m_SwTapeado;
	/**
	 * Its length, one or two, is fixed by the constructor used.
	 */
	public int[] m_Conta;
	
	public UDS_TapeadoConta(boolean ai_SwTapeado, int ai_Contador)
	{
		m_SwTapeado = ai_SwTapeado;
		m_Conta = new int[1];
		m_Conta[0] = ai_Contador;
	}
	public UDS_TapeadoConta(boolean ai_SwTapeado, int ai_Conta0, int ai_Conta1)
	{
		m_SwTapeado = ai_SwTapeado;
		m_Conta = new int[2];
		m_Conta[0] = ai_Conta0;
		m_Conta[1] = ai_Conta1;
	}
}
