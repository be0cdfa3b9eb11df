/*
 * Board marker that turns a turn index into a season face and a text of the form year/total years.
 */
package com.selnoro.feudalia.slotables;

import com.selnoro.libgdx.bgg.slot.AreaString;
import com.selnoro.libgdx.bgg.slot.SImage;

public class SEstaciones extends SImage {

	private final int m_AnosFinPartida;
	private final AreaString m_Text;
	private static final String ESTACION_FACE[] = {	"Primavera",
			"Verano",
			"Otono",
			"Invierno"
	};
	
	public SEstaciones( int ai_AnosFinPartida ) {
		super("Estaciones", ESTACION_FACE[0], null);
		m_AnosFinPartida = ai_AnosFinPartida;
		m_Text = newStringArea(getSActor().getCurrentFace().getArea("Txt"), "ContadorCubos");
		setEstacion(0);
	}

	public void setEstacion(int ai_TurnoActual ){
		// Four turns make a year: turn 5 gives year 2 and face index 1, "Verano", while turn 0,
		// set by the constructor, gives year 1 and "Primavera".
		m_Text.setText((ai_TurnoActual/4+1)+"/"+m_AnosFinPartida);
		setFace( ESTACION_FACE[ai_TurnoActual%4] );		
	}
}
