/*
 * Defines one concrete scenario: a bilingual name, a supply built from five specific vassal cards,
 * a presentation text and three starting tips. Each text method checks GlobalSettings.isEnglish on
 * every call and returns the English or Spanish literals. Index and difficulties come from the
 * constructor arguments, which the catalog supplies. Starting deck, game length and the other
 * setup keep the Escenario defaults.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.logic_thread.cardCommon.VassalDef;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Abad;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Baronesa;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.EstudianteVago;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.Explotador;
import com.selnoro.feudalia.logic_thread.cardSpecific.vassalInfluence.PequenoMercader;
import com.selnoro.feudalia.logic_thread.partida.Suministro;
import com.selnoro.feudalia.multi_thread.FeudaliaException;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

class EscenarioASusPies extends Escenario {

	 public EscenarioASusPies(int ai_IndiceEscenario, int ai_DificultadMinima, int ai_DificultadAutomatica)
	{
		super(ai_IndiceEscenario, ai_DificultadMinima, ai_DificultadAutomatica); 
	}

		@Override
		public String getNombre()
		{
			if (GlobalSettings.isEnglish())
				return "At his feet, ma'am";
			else
				return "A sus pies, señora";
		}
		
		@Override
		public Suministro newSuministro() throws FeudaliaException {
			// Creates new card instances on each call, so each supply gets its own objects. This
			// list and the 1 passed to Suministro define what the scenario offers.
			ArrayList<VassalDef> v = new ArrayList<VassalDef>();
			v.add(new Abad());
			v.add(new PequenoMercader());
			v.add(new EstudianteVago());
			v.add(new Explotador());
			v.add(new Baronesa());
			return new Suministro(v, 1);
		}
		
		@Override
		public String getTextoPresentacion()
		{
			if (GlobalSettings.isEnglish())
				return "You are going to see that the cost of Baroness is justified.<br>Moreover, she is a noble, hence that when playing the physical game with 2 or more players, she breaks the ties. This it's usual with same level players.";
			else
				return "Vas a ver que la Baronesa vale lo que cuesta.<br>Adem\ufffds es una noble, por lo que en el juego f\ufffdsico, con 2 o m\ufffds jugadores sirve para desempatar, algo que con rivales de igual nivel suceder\ufffd a menudo.";
		}

		@Override
		public String[] getConsejosIniciales() {
			// Both branches return three tips in the same order, so position i holds the same
			// advice in either language.
			if (GlobalSettings.isEnglish())
				return new String[] {
					"The reveler can be very useful in the beginning, in order to to get basements quickly or to accumulate cubes in a only feud in order to change it with the Merchant.",
					"When you can, change the priest into an Abbot; this is useful to get upgraded workers quickly.",
					"When you have many upgraded workers, will be the time to buy Baronesses in order to search cards in your draw deck."
				};
			else
				return new String[] {
					"El Juerguista puede ser muy \ufffdtil al principio, para conseguir cimientos r\ufffdpidamente o acumular cubos en un solo feudo con objeto de cambiarlos con el Mercader.",
					"En cuanto puedas convierte al Cura en Abad; esto te ayudar\ufffd a conseguir trabajadores mejorados r\ufffdpidamente.",
					"Cuando tengas algunos trabajadores mejorados, es el momento de comprar Baronesas para que las busque en el mazo de robo."
				};
		}

	}
