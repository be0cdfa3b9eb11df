package com.selnoro.libgdx.bgg.slot;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.selnoro.libgdx.bgg.gates.FinishableAction;
import com.selnoro.libgdx.ttm.GlobalSettings;

/**
 * Moves and zooms an orthographic camera together over one shared duration.
 */
class ActionMoveZoomCamera extends TemporalAction implements FinishableAction {
	private OrthographicCamera m_Camera;
	private GlobalSettings.Speed m_MoveSpeed;
	private GlobalSettings.Speed m_ZoomSpeed;
	private boolean m_SwInterrupted;
	private boolean m_SwFinished;

	// Inicializado en el begin
	private float m_FromX;
	private float m_FromY;
	private float m_FromZoom;
	
	private float m_ToX;
	private float m_ToY;
	private float m_ToZoom;
	

	public ActionMoveZoomCamera(OrthographicCamera ai_Camera, float ai_ToX, float ai_ToY, float ai_ToZoom, GlobalSettings.Speed ai_MoveSpeed, GlobalSettings.Speed ai_ZoomSpeed)
	{
		_init(ai_Camera, ai_ToX, ai_ToY, ai_ToZoom, ai_MoveSpeed, ai_ZoomSpeed);
	}

	private void _init(OrthographicCamera ai_Camera, float ai_ToX, float ai_ToY, float ai_ToZoom, GlobalSettings.Speed ai_MoveSpeed, GlobalSettings.Speed ai_ZoomSpeed)
	{
		m_Camera = ai_Camera;
		m_ToX = ai_ToX;
		m_ToY = ai_ToY;
		m_ZoomSpeed = ai_ZoomSpeed;
		m_MoveSpeed = ai_MoveSpeed;
		m_ToZoom = ai_ToZoom;
		setInterpolation(Interpolation.pow2Out); // Empieza a toda velocidad y al final a menor
		
		m_SwInterrupted = false;
		m_SwFinished = false;
	}
	
	/**
	 * Deja de actualizar la cámara y mantiene los valores actuales del zoom.
	 */
	public void interrupt()
	{
		// Both flags are set before finish, so no later update or end moves the camera, and the
		// gate is released without relying on end.
		m_SwInterrupted = true;
		m_SwFinished = true;
		this.finish();
	}
	
	@Override
	protected void begin()
	{		
		m_FromX = m_Camera.position.x; m_FromY = m_Camera.position.y; // Lugar inicial
		m_FromZoom = m_Camera.zoom;
		
		float espacioMoveCamera = (float) Math.sqrt(Math.pow(m_FromX - m_ToX, 2) + Math.pow(m_FromY - m_ToY, 2));
		// Zoom "distance" is the absolute zoom change. For example, going from 1.0 to 0.5 counts
		// as 0.5.
		float duracionZoomCamera = m_ZoomSpeed.getDuration(Math.abs(m_ToZoom-m_FromZoom));

		float duracionMoveCamera = m_MoveSpeed.getDuration(espacioMoveCamera);
		float duracion = Math.max(duracionMoveCamera, duracionZoomCamera); // Como el move y el zoom están linkeados, debo garantizar que ambos tengan tiempo para finalizar
		setDuration(duracion);
	}

	@Override
	protected void end()
	{
		// After interrupt, the camera keeps its current values.
		if (!m_SwInterrupted)
		{
			m_Camera.position.x = m_ToX;
			m_Camera.position.y = m_ToY;
			m_Camera.zoom = m_ToZoom;
		}
		
		m_SwFinished = true; // To release the gate
	}

	@Override
	protected void update(float percent)
	{
		if (!m_SwInterrupted)
		{
			m_Camera.position.x = m_FromX + (m_ToX-m_FromX)*percent;
			m_Camera.position.y = m_FromY + (m_ToY-m_FromY)*percent;
			m_Camera.zoom = m_FromZoom + (m_ToZoom-m_FromZoom)*percent;
		}
	}
	
	/**
	 * Aplica el destino de inmediato, sin animación.
	 */
	public void doNow() {
		// Calls begin and end directly with no update, so the camera jumps to the target. After
		// interrupt, this only sets the finished flag.
		begin();
		end();
	}

	@Override
	public boolean isFinished() { return m_SwFinished; }
	public boolean isInterrupted() { return m_SwInterrupted; }
}
