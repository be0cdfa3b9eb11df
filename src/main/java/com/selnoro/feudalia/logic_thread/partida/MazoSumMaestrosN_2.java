/*
 * Supply pile of identical master copies, kept as one sample card and a count instead of a list of
 * objects. extrae lowers the count and hands out a fresh duplicate of the sample, failing once the
 * count is below 1; repon raises the count again with no upper limit.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.cardCommon.MasterDef;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

public class MazoSumMaestrosN_2 {
    private MasterDef m_Muestra;
    private int m_CuantasCartas;
    // --------------------------------------------------------------
    // --------------------------------------------------------------
    MazoSumMaestrosN_2( MasterDef ai_CartaMuestra, int ai_CuantasCartas )
    {
        m_Muestra = ai_CartaMuestra;
        m_CuantasCartas = ai_CuantasCartas;
    }
    
    public int getCuantasQuedan()
    {
        return m_CuantasCartas;
    }

    public boolean estaVacia()
    {
        return getCuantasQuedan() ==0;
    }
    
    
    public MasterDef getMuestra()
    {
        return m_Muestra;
    }

    // --------------------------------------------------------------
    MasterDef extrae() throws FeudaliaException
    {
        // With 0 copies left the call throws before changing the count, so the count never goes
        // below zero here.
        if ( m_CuantasCartas < 1 )
            throw new FeudaliaException("No quedan suficientes copias de " + m_Muestra.toString() + " en el suministro.");
        m_CuantasCartas--;
        
        // Each call returns a new duplicate, so copies taken from the supply never share the
        // sample object.
        return m_Muestra.duplicate();
    }

    // --------------------------------------------------------------    
    void repon() throws FeudaliaException
    {
        // Returning a copy only raises the count; no card object is stored.
        m_CuantasCartas++;
    }
    
}
