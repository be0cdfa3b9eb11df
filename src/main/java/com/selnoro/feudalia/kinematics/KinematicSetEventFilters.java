package com.selnoro.feudalia.kinematics;

import com.selnoro.feudalia.multi_thread.EnumF;
import com.selnoro.libgdx.bgg.gates.Sequencer;
import com.selnoro.libgdx.bgg.slot.RenderingThreadContext;
import com.selnoro.libgdx.multi_thread.LogicEventFilters;
import com.selnoro.libgdx.multi_thread.SlotTouchFilter;
import com.selnoro.libgdx.ttm.Kinematic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Cinematica que establece los eventListeners para cada activo
 *
 */
public class KinematicSetEventFilters implements Kinematic
{
	/**
	 * Held by reference; program() reads the fields when it runs, so changes made to the Params
	 * before then are picked up.
	 */
	private final Params m_Params;
	
	/* Datos genericos necesarios para que los participantes (jugadores, gestor de cada uno, etc) establezcan 
	 * los filtros correspondientes a los activos que conocen en un momento dado
	 */
	public static class Params
	{
		/* Si se informan estos campos se asume que los filtros deben escuchar eventos de seleccionar
		 * las cartas de la mano para moverlas a un area (coste, select, material 1..4) o bien
		 * para seleccionar los lo de registro (m_CartasManoFiltroLO)
		 */
		public String m_CartasManoAreaSelec = null;
		/**
		 * When set, the hand filter is built with 4 instead of 1, and these objects are merged
		 * into the single LO set that is registered.
		 */
		public HashSet<Object> m_CartasManoFiltroLO = null;
		
		/* Si se informan estos campos se asume que los filtros deben escuchar eventos de seleccionar
		 * los maestros nivel 1 disponibles
		 */
		public boolean m_SwMaestrosN1Disponibles = false;
		public HashSet<Object> m_MaestrosN1DisponiblesFiltroLO = null;
		
		/* Indica si la cartas de maestros nivel 2 disponibles deben ser o no seleccionables */
		public boolean m_SwMaestrosN2Disponibles = false;
		
		/* Indica si el suministro debe o no ser seleccionable */
		public boolean m_SwMazosSuministro = false;
		
		/* Indica si el slot de cimientos debe o no ser seleccionable */
		public boolean m_SwCimientos = false;
		
		/* Indica si el slot de nave debe o no ser seleccionable */
		public boolean m_SwNave = false;
		
		/* Indica si los slots de acabados deben o no ser seleccionables */
		public boolean m_SwAcabados = false;
		
		/* Feudos del jugador, con los elementos de cada uno que deben ser seleccionables */
		public Feudo[] m_Feudos;
		
		/* Si se informan estos campos se asume que los filtros deben escuchar eventos de seleccionar
		 * los burgos
		 */
		public HashSet<Object> m_BurgosOcupadosFiltroLO = null;
		
		/**
		 * Selection flags for one feudo. The field and burgo arrays are sized once by the
		 * constructor, so every index must stay below m_CountCampos or m_CountBurgos.
		 */
		public static class Feudo
		{
			public int m_Nivel;
			public int m_CountCampos;
			public int m_CountBurgos;
			
			public boolean m_SwAreaCoste = false;
			public boolean m_SwAreaSelect = false;
			/**
			 * One flag per material area 1..4. They are passed with the Coste and Select flags to
			 * build the feudo touch area.
			 */
			public boolean [] m_SwAreaMaterial = new boolean[]{false, false, false, false};
			/**
			 * Read together with m_SwCampoOcupado: empty only gives a Slot filter, occupied only
			 * gives face Select, both give both, and neither registers no filter.
			 */
			public boolean [] m_SwCampoVacio;
			public boolean [] m_SwCampoOcupado;
			public boolean [] m_SwBurgoVacio;
			/* Modo de seleccion de las cartas en 
			 * el area de un burgo (para recibir el area de selecionado)
			 */
			public int m_ModoSelectCartasEnBurgo;
			/**
			 * Any value other than these three gives the face name "" for an occupied burgo.
			 */
			public static final int NO_SELECT_CARTA_BURGO = 0;
			public static final int SELECT_CARTA_BURGO = 1;
			public static final int SELECT_ACCION_CARTA_BURGO = 2;
			
			/**
			 * Every flag starts false and the mode starts as NO_SELECT, so nothing in the feudo
			 * can be selected until the caller sets it. A negative count throws.
			 */
			public Feudo(int ai_Nivel, int ai_NumeroCampos, int ai_NumeroBurgos)
			{
				m_Nivel = ai_Nivel;
				m_CountCampos = ai_NumeroCampos;
				m_CountBurgos = ai_NumeroBurgos;
				m_SwCampoVacio = new boolean[m_CountCampos];
				Arrays.fill(m_SwCampoVacio, false);
				m_SwCampoOcupado = new boolean[m_CountCampos];
				Arrays.fill(m_SwCampoOcupado, false);
				m_SwBurgoVacio = new boolean[m_CountBurgos];
				Arrays.fill(m_SwBurgoVacio, false);
				m_ModoSelectCartasEnBurgo = NO_SELECT_CARTA_BURGO;
			}
		}
	}
	
	public KinematicSetEventFilters(Params ai_Params)
	{
		m_Params = ai_Params;
	}
	
	@Override
	public void program(RenderingThreadContext ai_Ctx)
	{
		// Only works with a FeudaliaRenderingCtx; any other context throws ClassCastException.
		FeudaliaRenderingCtx ctx = (FeudaliaRenderingCtx)ai_Ctx;
		
		ArrayList<SlotTouchFilter> filters = new ArrayList<SlotTouchFilter>();
		// Union of all supplied LO sets. It is passed as null when nothing was added.
		HashSet<Object> loFilter = new HashSet<Object>();
		
		if(m_Params.m_SwMaestrosN1Disponibles)
		{
			SlotTouchFilter filter = new SlotTouchFilter("maestros.disponibles", 
			m_Params.m_MaestrosN1DisponiblesFiltroLO == null ? 1 : 4, 
			new String [][]{{"face","Coste"}});
			filters.add(filter);
			if(m_Params.m_MaestrosN1DisponiblesFiltroLO != null) loFilter.addAll(m_Params.m_MaestrosN1DisponiblesFiltroLO);
		}
		
		if(m_Params.m_SwMaestrosN2Disponibles)
		{
			SlotTouchFilter filter = new SlotTouchFilter("catedral.vidriero.maestro", 0,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
			
			filter = new SlotTouchFilter("catedral.platero.maestro", 0,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
			
			filter = new SlotTouchFilter("catedral.cardenal.maestro", 0,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
		}
		
		if(m_Params.m_SwMazosSuministro)
		{
			SlotTouchFilter filter = new SlotTouchFilter("suministro", 1,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
		}
		
		if(m_Params.m_SwCimientos)
		{
			SlotTouchFilter filter = new SlotTouchFilter("catedral.cimientos", 0,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
		}
		
		if(m_Params.m_SwNave)
		{
			SlotTouchFilter filter = new SlotTouchFilter("catedral.nave", 0,
			new String [][]{{"face","Coste"}});
			filters.add(filter);
		}
		
		
		if(m_Params.m_CartasManoAreaSelec != null)
		{
			SlotTouchFilter filter = new SlotTouchFilter("jugador.mano", 
			m_Params.m_CartasManoFiltroLO == null ? 1 : 4,
			new String [][]{{"face",m_Params.m_CartasManoAreaSelec}});
			filters.add(filter);
			if(m_Params.m_CartasManoFiltroLO != null) loFilter.addAll(m_Params.m_CartasManoFiltroLO);
		}
		
		// m_Feudos must not be null. Its position becomes the feudo index in every slot locator.
		for(int indexF = 0; indexF < m_Params.m_Feudos.length; indexF++)
		{
			Params.Feudo f = m_Params.m_Feudos[indexF];
			String areaF = EnumF.TouchAreaId.getFeudoTouchArea(f.m_SwAreaSelect, f.m_SwAreaCoste, f.m_SwAreaMaterial);
			// A null area means no feudo area flag is set, so no filter is added for the feudo
			// itself.
			if(areaF != null)
			{
				String slotLocator = EnumF.SlotIds.getSlotLocatorFeudoPoblado(indexF, f.m_Nivel);
				SlotTouchFilter filter = new SlotTouchFilter(slotLocator, 0,
				new String [][]{{"N_"+f.m_Nivel, areaF}});
				filters.add(filter);
			}
			
			for(int indexC = 0; indexC < f.m_CountCampos; indexC++)
			{
				String [][] aux = null;
				if(f.m_SwCampoVacio[indexC] && !f.m_SwCampoOcupado[indexC])
				{
					/* Permitir poner materias primas en el campo */
					aux = new String[][]{{"Slot",""}};
				}
				else if(!f.m_SwCampoVacio[indexC] && f.m_SwCampoOcupado[indexC])
				{
					/* Puede cambiar el cultivo */
					aux = new String[][]{{"face","Select"}};
				}
				else if(f.m_SwCampoVacio[indexC] && f.m_SwCampoOcupado[indexC])
				{
					/* Puede plantar o cambiar el cultivo */
					aux = new String[][]{{"Slot",""},{"face","Select"}};
				}
				if(aux != null)
				{
					String slotLocator = EnumF.SlotIds.getSlotLocatorFeudoCampo(indexF, f.m_Nivel, indexC, 0);
					SlotTouchFilter filter = new SlotTouchFilter(slotLocator, 0,
					aux);
					filters.add(filter);
				}
			}
			for(int indexB = 0; indexB < f.m_CountBurgos; indexB++)
			{
				String [][] aux = null;
				// An empty burgo takes cards on the slot. An occupied one only gets filters when a
				// selection mode is set.
				if(f.m_SwBurgoVacio[indexB])
				{
					aux = new String[][]{{"Slot",""}};
					String slotLocator = EnumF.SlotIds.getSlotLocatorFeudoBurgo(indexF, f.m_Nivel, indexB, 0);
					SlotTouchFilter filter = new SlotTouchFilter(slotLocator, 0,
					aux);
					filters.add(filter);
				}
				else
				{
					if(f.m_ModoSelectCartasEnBurgo != Params.Feudo.NO_SELECT_CARTA_BURGO)
					{
						String area = "";
						if(f.m_ModoSelectCartasEnBurgo == Params.Feudo.SELECT_ACCION_CARTA_BURGO)
						{
							area = "Accion";
						}
						else if(f.m_ModoSelectCartasEnBurgo == Params.Feudo.SELECT_CARTA_BURGO)
						{
							area = "Select";
						}
						aux = new String[][]{{"face",area}};
						/* Hay que registrar el filtro para todos los sub-slot del burgo (donde podria encontrarse la carta) */
						for(int subSlot = 0; subSlot < 3; subSlot++)
						{
							// Each of the three sub-slots gets its own filter, built with 2
							// instead of the 0 used for other feudo slots.
							String slotLocator = EnumF.SlotIds.getSlotLocatorFeudoBurgo(indexF, f.m_Nivel, indexB, subSlot);
							SlotTouchFilter filter = new SlotTouchFilter(slotLocator, 2,
							aux);
							filters.add(filter);
						}
					}
				}
			}
		}
		
		// Merged even when no burgo filter was built above.
		if(m_Params.m_BurgosOcupadosFiltroLO != null)
		{
			loFilter.addAll(m_Params.m_BurgosOcupadosFiltroLO);
		}
		
		Sequencer sq = ctx.getGateController().getDefaultSequencer();
		// Queued on the default sequencer, so the new filters replace the old ones only after the
		// actions queued before it have run.
		sq.sequenceAction(ctx.resetTouchFiltersAction(new LogicEventFilters(filters, loFilter.isEmpty() ? null : loFilter)));
	}
}
