/*
 * Holds the fixed list of ten scenarios and tracks progress through them with the skill level and
 * highest accessible index kept in FeudaliaSettings. escenarioSuperado is the main entry: winning
 * a scenario at or past the maximum advances the index, or raises skill through
 * incrementaDificultad, and returns one of the result codes. Each change is saved with
 * FeudaliaSettings.flush. The getters read the settings on every call instead of caching them.
 */
package com.selnoro.feudalia.logic_thread.escenarios;

import com.selnoro.feudalia.FeudaliaSettings;
import com.selnoro.feudalia.multi_thread.EscenarioMetadata;

public class CatalogoEscenarios {

	private static final int INDEX_TUTORIAL    = 0;
	
	/**
	 * Each slot holds the scenario whose constructor index equals the slot. The other two
	 * arguments are minimum and automatic difficulty, where -1 means no automatic difficulty.
	 */
	private final Escenario[] m_Escenarios = new Escenario[10];
	
	// Results of escenarioSuperado:
	public static final int INDICE_INCREMENTADO = 0;
	public static final int INDICE_INCREMENTADO_Y_GUIA_CAMBIA_A_AJUSTABLE = 1;
	public static final int DIFICULTAD_INCREMENTADA = 2;
	public static final int CICLO_ACABADO = 3;
	public static final int NO_HICE_NADA = 4;
	
	public CatalogoEscenarios() {
		m_Escenarios[0]  = new EscenarioAprendizaje(0,0,1);
		m_Escenarios[1]  = new EscenarioSobreproduccion(1,0,-1);
		m_Escenarios[2]  = new EscenarioProcuradorInfatigable(2,0,-1);
		m_Escenarios[3]  = new EscenarioLaCapital(3,1,-1);
		m_Escenarios[4]  = new EscenarioASusPies(4,1,-1);
		m_Escenarios[5]  = new EscenarioPeonObra(5,1,-1);
		m_Escenarios[6]  = new EscenarioConocimiento(6,2,-1);
		m_Escenarios[7]  = new EscenarioReligioso(7,2,-1);
		m_Escenarios[8]  = new EscenarioExperto(8,2,-1);
		m_Escenarios[9] = new EscenarioGranMaestro(9,2,-1);
	}

	public EscenarioMetadata[] getMetadata() {
		EscenarioMetadata[] r = new EscenarioMetadata[m_Escenarios.length];
		for(int i=0; i < m_Escenarios.length; i++) {
			// Each Escenario is itself an EscenarioMetadata, so entries are copied as references
			// without conversion.
			r[i] = m_Escenarios[i];
		}
		return r;
	}
	
	public Escenario getEscenario(int ai_Index) {
		return m_Escenarios[ai_Index];
	}

	public Escenario getEscenarioTutorial() {
		return m_Escenarios[INDEX_TUTORIAL];
	}

	public boolean hayAlgunEscenarioAleatorioAccesible() {
		for(Escenario esc : m_Escenarios) {
			if(esc.esEscenarioAleatorio() && esc.getIndice() <= getIndiceMaximoAcccesible()) {
				return true;
			}
		}
		return false;
	}

	public Escenario newEscenarioTestDevelop() {
		return new EscenarioTestDevelop(100,1,-1);
	}
	
	// -------------------------------------------------------------------
	
	private void incrementaDificultad() {
		// Skill 2 is the top level, so nothing changes there.
		if(FeudaliaSettings.getSkill() == 2)
			return;
		
		FeudaliaSettings.setSkill(FeudaliaSettings.getSkill()+1);
		FeudaliaSettings.setMaxIndexEsc(0);
		// Rescans from index 0. Scenarios that meet their automatic difficulty extend the maximum
		// and continue. The first one that doesn't stops the scan and counts only if the new skill
		// meets its minimum. Example: at skill 1, index 0 meets automatic level 1; index 1 has no
		// automatic level and minimum 0, so the maximum becomes 1 and the loop stops.
		for(int i=0; i <m_Escenarios.length; i++) {
			if(m_Escenarios[i].cumpleDificultadAutomatica()) {
				FeudaliaSettings.setMaxIndexEsc(i);
				continue;
			}
			if(m_Escenarios[i].getDificultadMinima() <= FeudaliaSettings.getSkill())
				FeudaliaSettings.setMaxIndexEsc(i);
			break;
		}
		FeudaliaSettings.flush();
	}

	public int escenarioSuperado(EscenarioMetadata ai_EscenarioSuperado) {
		boolean swGuiaAjustablePrevia =  guiaAjustable();
		
		// Winning a scenario below the current maximum never changes progress.
		if(ai_EscenarioSuperado.getIndice() < getIndiceMaximoAcccesible())
			return NO_HICE_NADA;
		
		if(getNivelDificultad() == 0 || getNivelDificultad() == 1) {
			FeudaliaSettings.setMaxIndexEsc(FeudaliaSettings.getMaxIndexEsc()+1);
			FeudaliaSettings.flush();
			// At skill 0 or 1 the index is advanced and saved before the new scenario is checked.
			// If its minimum is above the skill, incrementaDificultad recomputes the index.
			// Example: skill 0, max 2, scenario 2 won: max becomes 3, whose minimum is 1, so skill
			// rises to 1 and the rescan sets max to 1.
			Escenario escAPropuesta = m_Escenarios[FeudaliaSettings.getMaxIndexEsc()];
			if(escAPropuesta.getDificultadMinima() <= FeudaliaSettings.getSkill())
			{
				int r;
				// guiaAjustable is false only at skill 0 with max 0, so this code appears when a
				// win at skill 0 moves the max from 0 to 1.
				if(swGuiaAjustablePrevia != guiaAjustable())
					r=INDICE_INCREMENTADO_Y_GUIA_CAMBIA_A_AJUSTABLE;
				else
					r=INDICE_INCREMENTADO;
				return r;
			}
			else
			{
				incrementaDificultad();
				return DIFICULTAD_INCREMENTADA;
			}
		}
		else
		if(getNivelDificultad() == 2) {
			// At skill 2 the cycle ends once the maximum is the last index, 9.
			if(FeudaliaSettings.getMaxIndexEsc() == m_Escenarios.length-1)
				return CICLO_ACABADO;
			else {
				FeudaliaSettings.setMaxIndexEsc(FeudaliaSettings.getMaxIndexEsc()+1);
				FeudaliaSettings.flush();
				return INDICE_INCREMENTADO;
			}
		}
		else
			return NO_HICE_NADA;
	}

	public int getNivelDificultad() {
		return FeudaliaSettings.getSkill();
	}

	public String getNivelDificultadDisplayString() {
		return FeudaliaSettings.getSkillDisplayString();
	}

	public int getIndiceMaximoAcccesible() {
		return FeudaliaSettings.getMaxIndexEsc();
	}

	public boolean guiaAjustable() {
		return (!(getNivelDificultad() == 0  &&
				   getIndiceMaximoAcccesible() == 0));
	}

	

}
