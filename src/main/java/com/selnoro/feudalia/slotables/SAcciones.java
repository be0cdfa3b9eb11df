package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.SImage;

/**
 * Action marker showing one of three faces for the current action count.
 */
public class SAcciones extends SImage {

	private int m_Acciones;

	private static final String ACCION_FACE[] = {	"Acciones0", "Acciones1", "Acciones2" };
	
	public SAcciones() {
		super("Acciones", ACCION_FACE[0], null);
		setAcciones( 1 );
	}

    /**  
     * @param ai_Acciones the numbers of Accions  
     * @return the previous number of accions minus the new one
     */
	public int  setAcciones(int ai_Acciones ){
		
		int r =  m_Acciones - ai_Acciones;
		m_Acciones = ai_Acciones;
		// The face index is capped at 2, so 5 shows Acciones2. Callers must pass 0 or more.
		setFace( ACCION_FACE[ m_Acciones>2 ? 2:m_Acciones ] );
		
		return r;
	}
}
