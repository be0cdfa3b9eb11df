package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selnoro.libgdx.bgg.ScreenBox;
import com.selnoro.libgdx.bgg.ScreenTools;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.multi_thread.LogicEvent;
import com.selnoro.libgdx.ttm.GlobalSettings;
import com.selnoro.libgdx.ttm.NotifyEventProcessor;

/**
 * Listener for zoom.
 * - Zoom (keyboard or mouse wheel)
 * - Zoom and MOVE (TAP)
 * - PAN.
 */
class StageZoomController extends InputAdapter implements GestureDetector.GestureListener {
	public static final String TAG = StageZoomController.class.getName();

	//Parametros de configuraciones
	private static final float PERCENT_SCROLL_WHEEL = 0.2f;
	private static final float PERCENT_SCROLL_KEY = 0.1f;	
	
	/** Posicion de la camara guardada. Para TAP sobre SActor  */
	private final class CameraPos {
		float m_X;
		float m_Y;
		float m_Zoom;
		
		CameraPos() {
			reset();
		}
		
		void reset() {
			// Only m_X marks emptiness; NaN means nothing has been saved.
			m_X = Float.NaN;
		}
		
		boolean isEmpty() {
			return Float.isNaN(m_X);
		}
		
		void savePos() {
			m_X = m_Camera.position.x;
			m_Y = m_Camera.position.y;
			m_Zoom = m_Camera.zoom;
		}
		
		void restorePos() {
			ActionMoveZoomCamera act = new ActionMoveZoomCamera(m_Camera, m_X, m_Y, m_Zoom,
					GlobalSettings.SPEED_ZOOM_MOVE, GlobalSettings.SPEED_ZOOM_ZOOM);
			doActionMoveZoomCamera(act);
		}
	}
	
	private final SStage m_Stage;
	private final OrthographicCamera m_Camera;
	private final float m_MinBorderZoom;
	private final float m_WorldWidth;
	private final float m_WorldHeight;
	private SActor m_LastSActorTap;
	private final CameraPos m_SaveActorPos;
	private ActionMoveZoomCamera m_LastMoveZoom;
	private NotifyEventProcessor m_NotifyEventProcessor;
	
	//Variables para el PAN
	private final Vector3 m_DragCurr = new Vector3();
	private final Vector3 m_DragLast = new Vector3(-1, -1, -1);
	private final Vector3 m_DragDelta = new Vector3();

	//Variables para el PINCH
	private float m_PinchInitZoom;
	
	//Variable util
	private final Vector3 m_AuxConversor = new Vector3();
	
	public StageZoomController(BGG_Facade ai_BGG_Facade, InputMultiplexer ai_InputMultiplexer, NotifyEventProcessor ai_NotifyEventProcessor) {
		m_Stage = ai_BGG_Facade.getStageWorld();
		m_Camera = (OrthographicCamera) m_Stage.getCamera();
		m_WorldWidth = ai_BGG_Facade.getSlotTree().getWorldWidth();
		m_WorldHeight = ai_BGG_Facade.getSlotTree().getWorldHeight();
		m_MinBorderZoom = ai_BGG_Facade.getSlotTree().getMinBorderZoom();
		m_LastMoveZoom = null;
		m_LastSActorTap = null;
		m_SaveActorPos = new CameraPos(); 
		m_NotifyEventProcessor = ai_NotifyEventProcessor;
		m_PinchInitZoom = -1f;
		
		// The multiplexer offers each event to processors in the order added and stops at the
		// first that returns true. The Stage goes first so actors see raw touches before gestures,
		// and this controller goes last, getting scroll and key events only when no earlier
		// processor consumes them.
		ai_InputMultiplexer.addProcessor(m_Stage);
		ai_InputMultiplexer.addProcessor(new GestureDetector(this));
		ai_InputMultiplexer.addProcessor(this);
	}
	
	/** Coloca el mundo en la camara (justo en el centro) */
	public void fitWorldInCamera() {
		Rectangle rect = new Rectangle(0, 0, m_WorldWidth, m_WorldHeight);
		fitInCamera(rect, m_MinBorderZoom);
	}
	
	/** Ajusta el rect con el zoom y movimiento de la camara.
	 * @param ai_ScreenBox rect relativos al mundo */
	public void fitInCamera(ScreenBox ai_ScreenBox) {
		fitInCamera(new Rectangle(ai_ScreenBox.getBorderBox()), ai_ScreenBox.getBorderWidth());
	}
	
	void fitInCamera(Slot ai_Slot) {
		fitInCamera(ai_Slot.getScreenBox());
	}
	
	/** Ajusta el zoom y movimiento de la camara para que se pueda ver el slot que contiene al actor
	 * (si el actor no esta en ningun slot no hace nada).
	 */
	public void fitInCamera(Slotable ai_Actor) {
		Slot slot = ai_Actor.getSActor().getHostSlot();
		if (slot != null) {
			slot.fitInCamera();
		}
	}
	
	public NotifyEventProcessor getNotifyEventProcessor() {
		return m_NotifyEventProcessor;
	}

	/** Mueve y setea el zoom de la camara para que ai_Rect se pueda ver completamente, centrando la camara en ai_Rect.
	 */
	public void fitInCamera(Rectangle ai_Rect, float ai_BorderWidth) {
		//Se agrega un borde (insets) al rect original ya que sirve para dejar un margen en torno al rect a mostrar (para que no quede tan pegado
		//a las esquinas de la pantalla.
		float deltaBorder = m_MinBorderZoom - ai_BorderWidth;
		// The margin is only topped up to m_MinBorderZoom. With min 10 and border 4, a 100x50 rect
		// at (0,0) becomes 112x62 at (-6,-6). This changes the caller's Rectangle in place.
		if (deltaBorder > 0) {
			ai_Rect.height += deltaBorder * 2;
			ai_Rect.width += deltaBorder * 2;
			ai_Rect.x -= deltaBorder;
			ai_Rect.y -= deltaBorder;
		}

		//Calculo el zoom para mostrar todo el rect (con margen).
		float screenWorldWidth = m_Stage.getViewport().getWorldWidth();
		float screenWorldHeight = m_Stage.getViewport().getWorldHeight();
		// Before the first viewport update its size is 0. The world size is used instead so the
		// fit gets non-zero dimensions.
		if (screenWorldWidth == 0 || screenWorldHeight == 0) {
			//Puede que (en el viewport) todavia no se haya hecho el update. Uso las dimenciones del mundo.
			screenWorldWidth = m_WorldWidth;
			screenWorldHeight = m_WorldHeight;
		}
		float[] resize = ScreenTools.resize(ai_Rect.width, ai_Rect.height, screenWorldWidth, screenWorldHeight);
		// Zoom is the rect width over resize[0]: 1 when they match, above 1 when the rect is
		// wider.
		float camZoom = ai_Rect.width / resize[0];

		//Centro de la camara en el centro del rect (con margen).
		float camX = ai_Rect.x + ai_Rect.width / 2;
		float camY = ai_Rect.y + ai_Rect.height / 2;
		ActionMoveZoomCamera act = new ActionMoveZoomCamera(m_Camera, camX, camY, camZoom,
				GlobalSettings.SPEED_ZOOM_MOVE, GlobalSettings.SPEED_ZOOM_ZOOM);
		doActionMoveZoomCamera(act);
	}
	
	/** Realiza el ActionMoveZoomCamera y lo guarda como el ultimo zoom.
	 * Si se esta realizando un zoom, se interrumpe ese zoom para que empiece este nuevo zoom (desde la pos. de la camara actual)
	 * Si las animaciones estan deshabilitadas ({@link GlobalSettings}) hago el zoom inmediatamente.
	 **/
	private void doActionMoveZoomCamera(ActionMoveZoomCamera ai_Action) {
		// The running move or zoom is interrupted before its reference is replaced, since
		// afterwards no handle to it remains.
		if (m_LastMoveZoom != null) {
			m_LastMoveZoom.interrupt();
		}
		m_LastMoveZoom = ai_Action;
		if (GlobalSettings.isAnimations()) {
			// Actions.after waits for the stage's actions that were already queued, so this move
			// starts after them.
			m_Stage.addAction(Actions.after(ai_Action));
		} else {
			// The action is still kept as the last zoom, so thereaAreZoomInProcess depends on its
			// finished state after doNow.
			ai_Action.doNow();
		}
	}
	
	public boolean thereaAreZoomInProcess() {
		return m_LastMoveZoom != null && !m_LastMoveZoom.isFinished();
	}
	
    public void handleInput () {
    	// This is polled, so it scales every call while the key is held. One A step and one Z step
    	// do not cancel: 0.9 * 1.1 = 0.99.
    	if (Gdx.input.isKeyPressed(Input.Keys.A)) {
    		m_LastSActorTap = null;
    		m_Camera.zoom = m_Camera.zoom * (1 - PERCENT_SCROLL_KEY);
    	}
    	if (Gdx.input.isKeyPressed(Input.Keys.Z)) {
    		m_LastSActorTap = null;
    		m_Camera.zoom = m_Camera.zoom * (1 + PERCENT_SCROLL_KEY);
    	}
    	// Sent once per press, on the frame the key goes down, however long it stays down.
    	if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
    		//Evento BACK de Android
    		getNotifyEventProcessor().notifyEvent(new LogicEvent(LogicEvent.SIGNAL_BACK, 0)); 
    	}
    }

    /**
     * Returning false leaves the touch for the processors after the GestureDetector.
     */
    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
    	//No consumo el evento. Se lo paso al Stage.
    	return false;
    }

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return tapEmulatedButton(x, y, button);
	}
	
	/** @param x - posicion absoluta (medido en coordenadas en pixel relativa a la pantalla del device).
	 * @param y - posicion absoluta (medido en coordenadas en pixel relativa a la pantalla del device).
	 * @return false si x,y no apunta a ningún {@link SActor} 
	 */
	public boolean tapEmulatedButton(float x, float y, int button) {
		// Tap coordinates are screen pixels; the actor lookup needs world coordinates.
		m_Camera.unproject(m_AuxConversor.set(x, y, 0));
		SActor.Event event = m_Stage.checkEvent(m_AuxConversor.x, m_AuxConversor.y);
		
		if (event != null) {
			SActor actor = event.getActor();
			if (event.isOnSlot()) {
				//Voy deep dentro y hago zoom. Solo le paso el evento en las hojas. 
				if (event.getSlot().isLeaf()) {
					m_LastSActorTap = null;
					m_NotifyEventProcessor.notifyEvent(new LogicEvent(event.getSlot().getSlotLocator()));
					Gdx.app.debug(TAG, "EVENT " + event.toString());
				} else if (actor == m_LastSActorTap) {
					// Zoom back!. Presione el mismo objeto 2 veces seguidas.
					m_SaveActorPos.restorePos();
					m_LastSActorTap = null;
					Gdx.app.debug(TAG, "BACK ZOOM " + event.toString());
				} else {
					//Zoom only
					m_LastSActorTap = actor;
					// The camera is saved before fitInCamera starts moving it, so a second tap on
					// the same actor returns to the view before the zoom.
					m_SaveActorPos.savePos();
					Gdx.app.debug(TAG, "ZOOM " + event.toString());
					fitInCamera(actor.getSlotable());
				}
			} else if (actor == m_LastSActorTap) {
				// Zoom back + EVENTO. Press 2 times in actor 
				Gdx.app.debug(TAG, "BACK ZOOM + EVENT " + event.toString());
				m_SaveActorPos.restorePos();
				m_LastSActorTap = null;				
				if (event.isOnTouchArea()) {
					m_NotifyEventProcessor.notifyEvent(new LogicEvent(button, 
							event.getSlot().getSlotLocator(), actor.getSlotable(), event.getFaceTouch().getIdFace(), 
							event.getTouchArea().getAreaId(), actor.getLogicObject()));
				}
			} else if (event.isOnNotTouchable()) {
				//Zoom sobre una zona no tocable del actor.
				m_LastSActorTap = actor;
				m_SaveActorPos.savePos();
				Gdx.app.debug(TAG, "ZOOM + EVENT " + event.toString());
				fitInCamera(actor.getSlotable());
			} else {
				//Primer tap sobre un GameFigure. Mando a procesar el evento.
				//NO hago Zoom!.
				m_LastSActorTap = null;
				Gdx.app.debug(TAG, "EVENT " + event.toString());
				m_NotifyEventProcessor.notifyEvent(new LogicEvent(button, 
						event.getSlot().getSlotLocator(), actor.getSlotable(), event.getFaceTouch().getIdFace(), 
						event.getTouchArea().getAreaId(), actor.getLogicObject()));
			}
			// Any tap that hits an actor is consumed, whether it zoomed, restored or only sent an
			// event.
			return true;
		}
		Gdx.app.debug(TAG, "tap x=" + x + ", y=" + y + ", button=" + button);
		return false;
	}
	
    @Override
    public boolean longPress(float x, float y) {
		Gdx.app.debug(TAG, "longPress x=" + x + ", y=" + y);
    	// A long press is treated as a right-button tap.
    	return tapEmulatedButton(x, y, Input.Buttons.RIGHT);
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
		Gdx.app.debug(TAG, "fling velocityX=" + velocityX + ", velocityY=" + velocityY + ", button=" + button);
		return false;
    }
    
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		m_LastSActorTap = null;
		
		//Desplazo la camara usando un punto fijo de la pantalla.
		//Lo hago convirtiendo el Vector3 a coordenadas del mundo real y espero a tener el siguiente
		//para realizar la diferencia entre ambos.
		m_Camera.unproject(m_DragCurr.set(x, y, 0));
		// (-1,-1,-1) marks that there is no previous pan point yet. The first pan call of a drag
		// only records its point; panStop sets the marker again.
		if (m_DragLast.x != -1 || m_DragLast.y != -1 || m_DragLast.z != -1) {
			// The previous screen point is unprojected with the current camera before the camera
			// moves. Moving the camera by (last - current) in world units keeps the world point
			// under the finger fixed.
			m_Camera.unproject(m_DragDelta.set(m_DragLast.x, m_DragLast.y, 0));
			m_DragDelta.sub(m_DragCurr);
			m_Camera.position.add(m_DragDelta.x, m_DragDelta.y, 0);
		}
		// Raw screen coordinates are kept, not world ones, because the camera moves between calls
		// and a stored world point would be stale.
		m_DragLast.set(x, y, 0);

		Gdx.app.debug(TAG, "pan x=" + x + ", y=" + y + ", deltaX=" + deltaX + ", deltaY=" + deltaY);
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		m_DragLast.set(-1, -1, -1);
		
		Gdx.app.debug(TAG, "panStop x=" + x + ", y=" + y + ", pointer=" + pointer + ", button=" + button);
		return true;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		// Zooming is handled in pinch; returning false leaves this gesture unconsumed.
		return false;
	}
	
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		float deltaXInit = initialPointer2.x - initialPointer1.x;
		float deltaYInit = initialPointer2.y - initialPointer1.y;
		float deltaXAct = pointer2.x - pointer1.x;
		float deltaYAct = pointer2.y - pointer1.y;
		// The ratio is initial distance over current distance. Spreading the fingers from 100 to
		// 200 pixels gives 0.5, so zoom halves and the view magnifies.
		float deltaPorc = Vector2.len(deltaXInit, deltaYInit) / Vector2.len(deltaXAct, deltaYAct);
		// The start zoom is captured once per gesture and every call scales from it, so repeated
		// pinch calls do not compound. It stays until pinchStop sets it back to -1.
		if (m_PinchInitZoom < 0) {
			m_PinchInitZoom = m_Camera.zoom;
		}
		m_Camera.zoom = m_PinchInitZoom * deltaPorc;

		Gdx.app.debug(TAG, "pinch deltaPorc=" + deltaPorc);
		return true;
	}

	/** Reinicia el zoom inicial del pinch (el siguiente pinch toma el zoom actual de la camara). */
	public void pinchStop() {
		m_PinchInitZoom = -1;
	}
	
	@Override
	public boolean scrolled(float amountX, float amount) {
		// Clearing the last tapped actor means a later tap on the same actor zooms in again
		// instead of restoring a position saved before this manual change.
		m_LastSActorTap = null;
		// Any amount that is not positive, including 0, zooms out. From zoom 1.0, a positive step
		// gives 0.8 and any other step gives 1.2.
		if (amount > 0) {
			m_Camera.zoom = m_Camera.zoom * (1 - PERCENT_SCROLL_WHEEL);
		} else {
			m_Camera.zoom = m_Camera.zoom * (1 + PERCENT_SCROLL_WHEEL);
		}
		Gdx.app.debug(TAG, "scrolled amount=" + amount);
		return true;
	}

	public ActionZoom newActionZoom(ScreenBox ai_ScreenBox) {
		return new ActionZoom(ai_ScreenBox);
	}
	
	public ActionZoom newActionZoom(Slot ai_Slot) {
		return new ActionZoom(ai_Slot.getScreenBox());
	}
	
	/** Zoom Sactor */
	public class ActionZoom extends Action implements FinishableAction {
		private final ScreenBox m_Box;
		private boolean m_bSwStarted;

		private ActionZoom(ScreenBox ai_ScreenBox) {
			m_Box = ai_ScreenBox;
			m_bSwStarted = false;
		}
		
		@Override
		public boolean act(float delta) {
			// The fit is started only on the first act call. Later calls only poll whether the
			// latest camera zoom has ended, including any zoom started after this one.
			if (m_bSwStarted == false) {
				// A null box fits the whole world.
				if (m_Box == null) {
					fitWorldInCamera();
				} else {
					fitInCamera(m_Box);
				}
			
				m_bSwStarted = true;
			}
			return isFinished();
		}
		
		@Override
		public boolean isFinished() {
			return !thereaAreZoomInProcess();
		}
	} // class ActionZoom
	
}
