/*
 * Holds a fixed array of scenario metadata and returns filtered lists of it. The filters are
 * whether a scenario is random and whether its minimum difficulty fits the skill read from
 * FeudaliaSettings on each call. Whenever random scenarios are requested, the difficulty check is
 * skipped.
 */
package com.selnoro.feudalia.multi_thread;

import com.selnoro.feudalia.FeudaliaSettings;

import java.util.ArrayList;

public class EscenarioCatalogo
{
	private static final String TAG = EscenarioCatalogo.class.getName();

	private final EscenarioMetadata[] m_Escenarios;

	public EscenarioCatalogo(EscenarioMetadata[] ai_Escenarios)
	{
		m_Escenarios = ai_Escenarios;
	}
	
	public ArrayList<EscenarioMetadata> getEscenariosNoAleatorios()
	{
		return _getEscenarios(true, false);
	}
	public ArrayList<EscenarioMetadata> getEscenariosAleatorios()
	{
		return _getEscenarios(false, true);
	}
	public ArrayList<EscenarioMetadata> getTodosEscenarios()
	{
		return _getEscenarios(true, true);
	}

	private ArrayList<EscenarioMetadata> _getEscenarios(boolean ai_SwNoAleatorio, boolean ai_SwAleatorio)
	{
		int difActual = FeudaliaSettings.getSkill();
		
		ArrayList<EscenarioMetadata> v = new ArrayList<EscenarioMetadata>();
		for(int i=0; i<m_Escenarios.length; ++i)
		{
			// With skill 1, a non-random scenario of minimum difficulty 2 is dropped by
			// getEscenariosNoAleatorios but kept by getTodosEscenarios, because there
			// ai_SwAleatorio is true.
			if(
				(ai_SwAleatorio && m_Escenarios[i].esEscenarioAleatorio() || ai_SwNoAleatorio && !m_Escenarios[i].esEscenarioAleatorio()) &&
				(ai_SwAleatorio || m_Escenarios[i].getDificultadMinima() <= difActual)
				)
			{
				v.add(m_Escenarios[i]);
			}
		}
		return v;
	}

	public int getIndiceMaximoAcccesible()
	{
		return FeudaliaSettings.getMaxIndexEsc();
	}
}
