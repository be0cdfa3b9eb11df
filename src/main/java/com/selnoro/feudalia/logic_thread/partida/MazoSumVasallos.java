/*
 * Supply pile of identical vassal copies, held as one sample card and a remaining-copies counter.
 * Single extraction checks the counter, lowers it and returns a duplicate of the sample; the batch
 * form repeats that step and collects the results. The counter is the only state that changes.
 */
package com.selnoro.feudalia.logic_thread.partida;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.multi_thread.FeudaliaException;

import java.util.ArrayList;

public class MazoSumVasallos {
    /**
     * Template every extracted copy is duplicated from; it never leaves the supply.
     */
    private final VassalDef m_Muestra;
    private int m_CuantasCartas;
    // --------------------------------------------------------------
    // --------------------------------------------------------------
    MazoSumVasallos( VassalDef ai_CartaMuestra, int ai_CuantasCartas )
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
    
    
    public VassalDef getMuestra()
    {
        return m_Muestra;
    }
    
    // --------------------------------------------------------------
    /**
     * Extrae una copia de la carta muestra del suministro
     */
    public VassalDef extrae() throws FeudaliaException
    {
        // A request on an empty supply throws without changing the counter.
        if ( m_CuantasCartas < 1 )
            throw new FeudaliaException("No quedan suficientes copias de " + m_Muestra.toString() + " en el suministro.");
        m_CuantasCartas--;
        
        return m_Muestra.duplicate();
    }

    // --------------------------------------------------------------
    /**
     * Extrae varias copias de la carta muestra del suministro
     */
    public ArrayList<VassalDef> extrae( int ai_Cuantas ) throws FeudaliaException
    {
        ArrayList<VassalDef> v = new ArrayList();
        // If the supply runs out partway, the exception stops the loop after the earlier copies
        // have already been counted off. For example, asking for 5 with 3 left brings the counter
        // to 0 and then throws.
        for ( int i = 0 ; i < ai_Cuantas ; i++ )
            v.add( extrae() );
        return v;
    }
    

}
