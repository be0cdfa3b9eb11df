package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.ttm.GlobalSettings;

import java.util.ArrayList;

/**
 * Eje que mueve a un Slotable.
 * 
 */

public class ActionMZR extends TemporalAction implements FinishableAction {
	private static final String TAG = ActionMZR.class.getName();

	private ScreenBox m_ToBox; // Destino final de la dale
	
	private GlobalSettings.Speed m_MoveSpeed; // Velocidad del eje
	
	/**
	 * Si != null, links al stage.slot al final del movimiento
	 */
	private Slot m_LinkToSlotAtEnd;
	
	/**
	 * Si true, pasa el actor a la capa de movimiento durante el trayecto.
	 */
	private boolean m_SwMoveToZLayer;

	private boolean m_SwFinished; // Para que el gate de ejes quede enterado de cuando se completó el movimiento
	private boolean m_SwBlinkWhenSlotIn; // blink de la dale al terminar
	private float m_FaceWhenPercentDone;
	private String m_FaceToSet;
	
	
	
	// Inicializado en el begin
	private float m_FromX;
	private float m_FromY;
	private float m_FromWidth;
	private float m_FromHeight;
	private float m_FromRotation;
	private ScreenBox.DeltaIn m_Delta; // Donde se tiene que ubicar la dale
	
	/**
	 * One move: which slotable, the destination box, and optionally the slot to link at the end.
	 * The Slot constructors read the box from the slot, so ai_ToSlot must not be null there.
	 */
	public static class MZR_Param
	{
		private final Slotable m_SlotableToMove;
		private final ScreenBox m_ToBox; // Destino del slotable (debe entregarse, está o no en un slot)
		private final Slot m_ToSlot; // Slot al que tiene que linkear luego de que termina el movimiento. Si es null es porque el slotableToMove no tiene que quedar linkeado a un slot al final.
		final Modifiers m_Modifiers; // null if no
		
		/**
		 * Caso del move libre, sin slot al que linkear al final.
		 */
		public MZR_Param(Slotable ai_SlotableToMove, ScreenBox ai_ToBox)
		{
			m_SlotableToMove = ai_SlotableToMove;
			m_ToBox = ai_ToBox;
			m_ToSlot = null;
			m_Modifiers = null;
		}
		public MZR_Param(Slotable ai_SlotableToMove, ScreenBox ai_ToBox, Modifiers ai_Modifiers)
		{
			m_SlotableToMove = ai_SlotableToMove;
			m_ToBox = ai_ToBox;
			m_ToSlot = null;
			m_Modifiers = ai_Modifiers;
		}
		public MZR_Param(Slotable ai_SlotableToMove, Slot ai_ToSlot, Modifiers ai_Modifiers)
		{
			m_SlotableToMove = ai_SlotableToMove;
			m_ToSlot = ai_ToSlot;
			m_ToBox = ai_ToSlot.getScreenBox();
			m_Modifiers = ai_Modifiers;
		}
		public MZR_Param(Slotable ai_SlotableToMove, Slot ai_ToSlot)
		{
			m_SlotableToMove = ai_SlotableToMove;
			m_ToSlot = ai_ToSlot;
			m_ToBox = ai_ToSlot.getScreenBox();
			m_Modifiers = null;
		}
		
		public Slotable getSlotableToMove() {
			return m_SlotableToMove;
		}
		public Slot getToSlot() {
			return m_ToSlot;
		}
		public ScreenBox getToBox() {
			return m_ToBox;
		}
		public Modifiers getModifiers() {
			return m_Modifiers;
		}
		
		/**
		 * Returns null for null input. Otherwise keeps order and duplicates.
		 */
		public static ArrayList<Slotable> buildSlotableList(ArrayList<MZR_Param> ai_Params)
		{
			if (ai_Params == null) return null;
			ArrayList<Slotable> r = new ArrayList<Slotable>();
			for (MZR_Param param : ai_Params)
				r.add(param.getSlotableToMove());
			return r;
		}
		public static ArrayList<Slotable> buildSlotableList(MZR_Param ai_Param)
		{
			if (ai_Param == null) return null;
			ArrayList<Slotable> r = new ArrayList<Slotable>();
			r.add(ai_Param.getSlotableToMove());
			return r;
		}
	}
	
	/**
	 * The Z-layer choice comes from the caller. The other box and slot constructors always pass
	 * true.
	 */
	public ActionMZR(MZR_Param ai_Params, GlobalSettings.Speed ai_MoveSpeed, boolean ai_SwMoveToZLayer)
	{
		_init(ai_Params.getToBox(), ai_Params.getToSlot(), ai_MoveSpeed, ai_SwMoveToZLayer);
		// Applied after _init so the modifiers override its defaults.
		if (ai_Params.getModifiers() != null)
			this.applyModifiers(ai_Params.getModifiers());
	}
	
	/**
	 * Mueve al ai_ScreenBox sin linkear a un slot al final.
	 */
	public ActionMZR(ScreenBox ai_ScreenBox, GlobalSettings.Speed ai_MoveSpeed)
	{
		// No slot is linked, so end skips the blink and the Z-layer restore.
		_init(ai_ScreenBox, null, ai_MoveSpeed, true);
	}
	public ActionMZR(ScreenBox ai_ScreenBox, GlobalSettings.Speed ai_MoveSpeed, Modifiers ai_Modifiers)
	{
		_init(ai_ScreenBox, null, ai_MoveSpeed, true);
		this.applyModifiers(ai_Modifiers);
	}

	/**
	 * Mueve la SActor a un nuevo "slot" hasta linkear.
	 */
	public ActionMZR(Slot ai_ToSlot, GlobalSettings.Speed ai_MoveSpeed)
	{
		_init(ai_ToSlot.getScreenBox(), ai_ToSlot, ai_MoveSpeed, true);
	}
	
	public ActionMZR(Slot ai_ToSlot, GlobalSettings.Speed ai_MoveSpeed, Modifiers ai_Modifiers)
	{
		_init(ai_ToSlot.getScreenBox(), ai_ToSlot, ai_MoveSpeed, true);
		this.applyModifiers(ai_Modifiers);
	}
	
	public ActionMZR(Slot ai_ToSlot, GlobalSettings.Speed ai_MoveSpeed, boolean ai_SwMoveToZLayer)
	{
		_init(ai_ToSlot.getScreenBox(), ai_ToSlot, ai_MoveSpeed, ai_SwMoveToZLayer);
	}
	public ActionMZR(Slot ai_ToSlot, GlobalSettings.Speed ai_MoveSpeed, boolean ai_SwMoveToZLayer, Modifiers ai_Modifiers)
	{
		_init(ai_ToSlot.getScreenBox(), ai_ToSlot, ai_MoveSpeed, ai_SwMoveToZLayer);
		this.applyModifiers(ai_Modifiers);
	}

	private void _init(ScreenBox ai_ToBox, Slot ai_LinkToSlotAtEnd, GlobalSettings.Speed ai_MoveSpeed, boolean ai_SwMoveToZLayer)
	{
		m_SwMoveToZLayer = ai_SwMoveToZLayer;
		m_LinkToSlotAtEnd = ai_LinkToSlotAtEnd;
		m_ToBox = ai_ToBox;
		m_MoveSpeed = ai_MoveSpeed;
		setInterpolation(Interpolation.pow2Out); // Empieza a toda velocidad y al final a menor
		
		// Defaults: blink on arrival, no face change.
		m_SwFinished = false;
		m_SwBlinkWhenSlotIn = true;
		m_FaceWhenPercentDone = 0;
		m_FaceToSet = null; // No cambiar
	}
	
	protected Slotable getSlotable() { return getSActor().getSlotable(); }
	/**
	 * Expects the actor's user object to be an SActor. Any other object throws ClassCastException.
	 */
	private SActor getSActor() { return (SActor) actor.getUserObject(); }
	
	public void setBlinkWhenSlotIn(boolean ai_Sw) { m_SwBlinkWhenSlotIn = ai_Sw; }
	/**
	 * ai_PercentDone is compared with the interpolated percent. Under pow2Out, 0.75 is reached at
	 * half the duration.
	 */
	public void setFaceAtPercenDone(float ai_PercentDone, String ai_FaceToSet)
	{
		m_FaceWhenPercentDone = ai_PercentDone;
		m_FaceToSet = ai_FaceToSet;
	}
	
	/**
	 * Modificadores opcionales del movimiento. Solo se aplican los valores que se hayan cambiado.
	 *
	 */
	public static class Modifiers
	{
		private boolean m_SwChangeBlinkWhenSlotIn = false;
		private boolean m_SwBlinkWhenSlotIn;
		private boolean m_SwChangeFace;
		private float m_FaceWhenPercentDone;
		private String m_FaceToSet;
		
		public void setBlinkWhenSlotIn(boolean ai_Sw) 
		{
			m_SwChangeBlinkWhenSlotIn = true;
			m_SwBlinkWhenSlotIn = ai_Sw;
		}
		public void setFaceAtPercenDone(float ai_PercentDone, String ai_FaceToSet)
		{
			m_SwChangeFace = true;
			m_FaceWhenPercentDone = ai_PercentDone;
			m_FaceToSet = ai_FaceToSet;
		}
		public static Modifiers newFaceAtPercenDone(float ai_PercentDone, String ai_FaceToSet)
		{
			Modifiers r = new Modifiers();
			r.setFaceAtPercenDone(ai_PercentDone, ai_FaceToSet);
			return r;
		}
		/**
		 * Null unless a face change was requested.
		 */
		public String getFaceToSet() { return (m_SwChangeFace ? m_FaceToSet : null); } 
	}
	
	public void applyModifiers(Modifiers ai_Modifiers)
	{
		if (ai_Modifiers == null) return;
		// Only flagged options are copied, so unset ones keep their current values.
		if (ai_Modifiers.m_SwChangeBlinkWhenSlotIn) this.setBlinkWhenSlotIn(ai_Modifiers.m_SwBlinkWhenSlotIn);
		if (ai_Modifiers.m_SwChangeFace) this.setFaceAtPercenDone(ai_Modifiers.m_FaceWhenPercentDone, ai_Modifiers.m_FaceToSet);
	}
	
	/**
	 * Start values are read here, not in the constructor, so the move starts from wherever the
	 * actor is when the action first runs.
	 */
	@Override
	protected void begin()
	{
		SActor sActor = getSActor();
		
		sActor.setMoving(true);
		sActor.unlink(); // Lo desvinculo de su slot
		if (m_SwMoveToZLayer)
			sActor.getStage().moveToZLayer(sActor.getActor(), SStage.Z_LAYER_MOVING); // Para que pase por arriba durante el movimiento
			
		
		actor.setVisible(true); // Por si lo apago mientras se ejecutaba otra cosa
		
		m_FromX = actor.getX(); m_FromY = actor.getY(); // Lugar inicial
		m_FromWidth = actor.getWidth(); m_FromHeight = actor.getHeight();
		m_FromRotation = actor.getRotation();
		
		// The destination is computed from the starting size.
		m_Delta = m_ToBox.computeIn(m_FromWidth, m_FromHeight, sActor.isStretchedInBox()); // Calcula posición y tamaño final
		
		// rotation sum takes into acount direction
		float rotationActionDegrees = ScreenBox.DeltaIn.getRotationToMoveAction(sActor.getCurrentRotateWhenIn(), m_ToBox.getRotateWhenIn());
		
		// Duration grows with straight-line travel plus the arc of the rotation on a circle of
		// radius equal to the actor width. For example, 90 degrees on a 100-wide actor adds
		// 2π·100·90/360 ≈ 157.
		float espacio = (float) Math.sqrt(Math.pow(actor.getX() - m_Delta.x, 2) + Math.pow(actor.getY() - m_Delta.y, 2));
		espacio = (float) (espacio + Math.abs(2*Math.PI*actor.getWidth()*rotationActionDegrees/360.)); // Aproximación del recorrido de la rotación
		float duracion = m_MoveSpeed.getDuration(espacio);
		setDuration(duracion);
	}

	@Override
	protected void end() {
		super.end();
		
		SActor sActor = getSActor();
				
		// Places the actor exactly at the computed destination before linking.
		sActor.applyDelta(m_Delta);
		sActor.setMoving(false);
		
		// Linkea al slot destino, si lo hay
		if (m_LinkToSlotAtEnd != null)
		{
			sActor.link(m_LinkToSlotAtEnd);
			if (m_SwBlinkWhenSlotIn) Kinematics.blinkActor(actor);
			// Leaves the moving layer for the target slot's layer only when a slot is linked.
			if (m_SwMoveToZLayer)
				sActor.getStage().moveToZLayer(sActor.getActor(), m_LinkToSlotAtEnd.getZLayer()); // Para que pueda quedar "abajo" o "arriba"
		}
		
		// Set after placing and linking, so a gate polling isFinished sees the final state.
		m_SwFinished = true; // To release the gate
		
		if (GlobalSettings.mustDebugAnimations())
			Gdx.app.debug(TAG, "MZR end : " + getSActor().getTriggerId() + " linkToSlot " + (m_LinkToSlotAtEnd == null ? "NO SLOT" : m_LinkToSlotAtEnd.getSlotEndName()));
	}

	@Override
	protected void update(float percent) 
	{
		// Cleared after use so the face changes only once per move.
		if ((m_FaceToSet != null) && (percent >= m_FaceWhenPercentDone))
		{
			this.getSActor().setFace(m_FaceToSet);
			m_FaceToSet = null;
		}
		// Linear blend from start to destination using the interpolated percent.
		actor.setPosition(m_FromX + (m_Delta.x-m_FromX)*percent, m_FromY + (m_Delta.y-m_FromY)*percent);
		actor.setSize(m_FromWidth + (m_Delta.width-m_FromWidth)*percent, m_FromHeight + (m_Delta.height-m_FromHeight)*percent);
		actor.setRotation(m_FromRotation + (m_Delta.getRotateDegrees()-m_FromRotation)*percent);
	}

	@Override
	public boolean isFinished() { return m_SwFinished; }

}
